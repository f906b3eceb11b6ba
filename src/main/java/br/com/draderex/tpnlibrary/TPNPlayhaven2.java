package br.com.draderex.tpnlibrary;

import android.app.Activity;

/**
 * Playhaven provider. Its SDK is not in this build, so it has no ad to show and nothing to stop.
 */
public class TPNPlayhaven2 extends TPBannerInterstitialAd {

	public TPNPlayhaven2(Activity activity) {
	}

	public void stop() {
	}
}
