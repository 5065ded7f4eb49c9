/*
 * Stand-in for the Baidu ad SDK's settings: the ad service is not rebuilt here, so the keywords
 * are accepted and not sent anywhere.
 */
package com.baidu.mobads;

public class AdSettings {
	public static void setKey(String[] keywords) {
	}
}
