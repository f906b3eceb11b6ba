// Stand-in for the AppLovin SDK's banner view (not rebuilt): a plain view whose loads answer at once.
package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends View {
	private final AppLovinAdSize size;
	private AppLovinAdLoadListener listener;

	public AppLovinAdView(AppLovinAdSize size, Context context) {
		super(context);
		this.size = size;
	}

	public void setAdLoadListener(AppLovinAdLoadListener listener) {
		this.listener = listener;
	}

	public void loadNextAd() {
		new AppLovinAdService().loadNextAd(size, listener);
	}
}
