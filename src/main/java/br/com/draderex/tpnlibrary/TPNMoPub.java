package br.com.draderex.tpnlibrary;

import android.app.Activity;

import com.ansca.corona.CoronaRuntime;

/**
 * MoPub provider. Its SDK is not in this build, so it has no ad to show and nothing to destroy.
 */
public class TPNMoPub extends TPBannerInterstitialAd {

	public TPNMoPub(Activity activity, CoronaRuntime runtime) {
	}

	public void destroy() {
	}
}
