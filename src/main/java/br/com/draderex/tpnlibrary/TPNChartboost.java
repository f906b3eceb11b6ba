package br.com.draderex.tpnlibrary;

import android.app.Activity;

import com.naef.jnlua.LuaState;

/**
 * Chartboost provider. Its SDK is not in this build, so it has no ad or more-games page to show, and
 * the activity and lifecycle calls have nothing to update.
 */
public class TPNChartboost extends TPBannerInterstitialAd {

	private int moreGamesClosedCallback = 0;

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
		@Override
		public int invoke(LuaState L) {
			moreGamesClosedCallback = refCallback(L);
			return 0;
		}
	}
}
