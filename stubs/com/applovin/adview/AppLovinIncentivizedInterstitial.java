// Stand-in for the AppLovin SDK's incentivized video (not rebuilt): a shown video plays on the main looper
// after show returns, and is displayed, verified and hidden, or declined when AppLovinSdk.declineVideo is set.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial();
	}

	public void preload(AppLovinAdLoadListener listener) {
		new AppLovinAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, listener);
	}

	public void show(Context context, AppLovinAdRewardListener reward, Object playbackListener, AppLovinAdDisplayListener display) {
		AppLovinAd ad = new AppLovinAd();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (AppLovinSdk.declineVideo) {
				reward.userDeclinedToViewAd(ad);
				return;
			}
			display.adDisplayed(ad);
			reward.userRewardVerified(ad, new HashMap<>());
			display.adHidden(ad);
		});
	}
}
