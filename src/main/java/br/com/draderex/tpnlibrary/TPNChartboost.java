package br.com.draderex.tpnlibrary;

import android.app.Activity;

/**
 * Chartboost provider. Its SDK is not in this build, so it has no ad or more-games page to show, and
 * the activity and lifecycle calls have nothing to update.
 */
public class TPNChartboost extends TPBannerInterstitialAd {

	public TPNChartboost(Activity activity) {
	}

	public void updateInstance(Activity activity) {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public class showMoreGamesFunction extends NamedFunction {
	}

	public class registerMoreGamesClosedFunction extends NamedFunction {
	}
}
