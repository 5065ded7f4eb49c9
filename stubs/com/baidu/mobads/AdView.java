/*
 * Stand-in for the Baidu ad SDK's banner view: the ad service is not rebuilt here. It is an empty
 * View that keeps the listener it is given and loads, shows and reports no ad.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdViewListener listener;

	public AdView(Context context, String adPlaceId) {
		super(context);
	}

	public static void setAppSid(Context context, String appSid) {
	}

	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}
}
