package br.com.draderex.tpnlibrary;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Base of the ad providers: the Lua functions they share, the callbacks Lua registers for them, and
 * the hooks a provider overrides. The hooks' own versions serve a provider whose SDK is not in this
 * build: it has no ad, so asking to show one reports adsLoaded(false, type).
 */
public abstract class TPBannerInterstitialAd {

	/** Registry keys of the Lua callbacks. 0 means none is registered. */
	private int adsLoadedCallback = 0;
	private int didCloseCallback = 0;
	private boolean interstitialEnabled = true;

	protected void init(LuaState L) {
	}

	protected void showInterstitial(LuaState L) {
		reportAdsLoaded(false, "interstitial");
	}

	protected void cacheInterstitial(LuaState L) {
	}

	protected void showBanner(LuaState L) {
		reportAdsLoaded(false, "banner");
	}

	protected void hideBanner() {
	}

	protected void setAutorefresh(LuaState L) {
	}

	protected boolean shouldDisplayInterstitial() {
		return interstitialEnabled;
	}

	/** Registers the base functions under tag and pops the table register leaves on the stack. */
	public void registerModule(String tag, LuaState L) {
		NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
			new initFunction(),
			new showInterstitialFunction(),
			new cacheInterstitialFunction(),
			new showBannerFunction(),
			new hideBannerFunction(),
			new registerAdsLoadedFunction(),
			new registerDidClickFunction(),
			new registerDidCloseFunction(),
			new interstitialEnabledFunction()
		};
		L.register(tag, luaFunctions);
		L.pop(1);
	}

	protected void reportAdsLoaded(boolean loaded, String type) {
		report(adsLoadedCallback, loaded, type);
	}

	protected void reportDidCloseEvent() {
		report(didCloseCallback, false, null);
	}

	/** Calls the Lua callback on the Lua thread, with (loaded, type) unless type is null. */
	private void report(final int callback, final boolean loaded, final String type) {
		CoronaApplication.dispatchTask(new CoronaRuntimeTask() {
			@Override
			public void executeUsing(CoronaRuntime runtime) {
				LuaState L = runtime.getLuaState();
				if (callback > 0) {
					L.rawGet(LuaState.REGISTRYINDEX, callback);
					if (type == null) {
						L.call(0, 0);
						return;
					}
					L.pushBoolean(loaded);
					L.pushString(type);
					L.call(2, 0);
				}
			}
		});
	}

	/** Stores the value at index 1 in the registry, as TPNAppLovin does, and returns its key. */
	private static int refCallback(LuaState L) {
		try {
			L.checkType(1, LuaType.FUNCTION);
		} catch (Exception e) {
			e.printStackTrace();
		}
		L.pushValue(1);
		return L.ref(LuaState.REGISTRYINDEX);
	}

	public class initFunction extends NamedFunction {
		@Override
		public int invoke(LuaState L) {
			init(L);
			return 0;
		}
	}

	public class showInterstitialFunction extends NamedFunction {
		@Override
		public int invoke(LuaState L) {
			showInterstitial(L);
			return 0;
		}
	}

	public class cacheInterstitialFunction extends NamedFunction {
		@Override
		public int invoke(LuaState L) {
			cacheInterstitial(L);
			return 0;
		}
	}

	public class showBannerFunction extends NamedFunction {
		@Override
		public int invoke(LuaState L) {
			showBanner(L);
			return 0;
		}
	}

	public class hideBannerFunction extends NamedFunction {
		@Override
		public int invoke(LuaState L) {
			hideBanner();
			return 0;
		}
	}

	public class setAutorefreshFunction extends NamedFunction {
		@Override
		public int invoke(LuaState L) {
			setAutorefresh(L);
			return 0;
		}
	}

	public class registerAdsLoadedFunction extends NamedFunction {
		@Override
		public int invoke(LuaState L) {
			adsLoadedCallback = refCallback(L);
			return 0;
		}
	}

	/** No provider here reports clicks, so nothing keeps this callback. */
	public class registerDidClickFunction extends NamedFunction {
	}

	public class registerDidCloseFunction extends NamedFunction {
		@Override
		public int invoke(LuaState L) {
			didCloseCallback = refCallback(L);
			return 0;
		}
	}

	public class interstitialEnabledFunction extends NamedFunction {
		@Override
		public int invoke(LuaState L) {
			interstitialEnabled = L.toBoolean(1);
			return 0;
		}
	}
}
