package br.com.draderex.tpnlibrary;

import android.app.Activity;

import com.naef.jnlua.LuaState;

/**
 * Vungle provider. Its SDK is not in this build, so it has no ad and never an incentivized offer.
 */
public class TPNVungle extends TPBannerInterstitialAd {

	public TPNVungle(Activity activity, LuaState L) {
	}

	public class registerIncentivizedClosedCallbackFunction extends NamedFunction {
	}

	public class showIncentivizedInterstitialFunction extends NamedFunction {
	}

	public class hasOfferAvailableFunction extends NamedFunction {
		@Override
		public int invoke(LuaState L) {
			L.pushBoolean(false);
			return 1;
		}
	}
}
