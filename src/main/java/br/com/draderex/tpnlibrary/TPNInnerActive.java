package br.com.draderex.tpnlibrary;

import android.app.Activity;

/**
 * InnerActive provider. Its SDK is not in this build, so it has no ad to show.
 */
public class TPNInnerActive extends TPBannerInterstitialAd {

	public TPNInnerActive(Activity activity) {
	}
}
