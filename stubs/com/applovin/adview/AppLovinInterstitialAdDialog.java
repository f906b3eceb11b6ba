// Stand-in for the AppLovin SDK's interstitial dialog (not rebuilt): a shown ad is displayed, then hidden
// as if the user closed it.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {
	private AppLovinAdDisplayListener display;

	public void setAdLoadListener(AppLovinAdLoadListener listener) {
	}

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
		display = listener;
	}

	public void showAndRender(AppLovinAd ad) {
		display.adDisplayed(ad);
		display.adHidden(ad);
	}
}
