// Stand-in for the AppLovin SDK's ad service (not rebuilt): answers at once, see AppLovinSdk.noFill.
package com.applovin.sdk;

public class AppLovinAdService {
	public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
		if (AppLovinSdk.noFill) {
			listener.failedToReceiveAd(204);
		} else {
			listener.adReceived(new AppLovinAd());
		}
	}
}
