package br.com.draderex.tpnlibrary;

import android.app.Activity;

/**
 * RevMob provider. Its SDK is not in this build, so it has no ad to show.
 */
public class TPNRevMob extends TPBannerInterstitialAd {

	public TPNRevMob(Activity activity) {
	}
}
