/*
 * Stand-in for the Baidu ad SDK's banner view: the ad service is not rebuilt here. It is an empty
 * View that loads, shows and reports no ad, so its listener is never called.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, String adPlaceId) {
		super(context);
	}

	public static void setAppSid(Context context, String appSid) {
	}

	public void setListener(AdViewListener listener) {
	}

	public void destroy() {
	}
}
