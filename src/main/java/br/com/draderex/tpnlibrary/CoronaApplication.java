/*
 * Hooks into the Corona runtime lifecycle to expose native ad, purchase and device plugins to Lua.
 * On creation the application only registers a listener. Once the runtime has loaded, that
 * listener builds the task dispatcher, creates one instance per plugin and registers each plugin's
 * functions as a named Lua table. Later lifecycle events reach a few of those instances: resume
 * refreshes two of them and exit shuts down three. The static dispatcher is shared with the
 * plugins through dispatchTask and stays null until onLoaded has run.
 */
package br.com.draderex.tpnlibrary;

import android.app.Application;
import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class CoronaApplication extends Application {

	/**
	 * Static so plugin callbacks can reach it through dispatchTask without holding the
	 * application; it stays null until onLoaded sets it, which is the case dispatchTask guards
	 * against.
	 */
	private static CoronaRuntimeTaskDispatcher taskDispatcher;
	/**
	 * Plugin instances are kept as fields because the lifecycle callbacks below act on some of
	 * them, and because the registered function objects are inner instances bound to them.
	 */
	private TPNChartboost tpcc;
	private TPNPlayhaven2 tpph;
	private TPNMoPub tpmp;
	private TPNAmazonIAP tpaiap;
	private TPNNativeInfo tpni;
	private TPNRevMob tpnrm;
	private TPNInnerActive tpia;
	private TPNVungle tpvg;
	private TPNSmaato tpnsm;
	private TPNMMedia tpnmm;
	private TPNFlurryAds tpnfa;
	private TPNJumpTap tpnjt;
	private TPGooglePlus tpgp1;
	private TPNAmazonAds tpnaa;
	private TPNAppLovin tpnal;
	private TPNInMobi tpinmobi;
	private TPNRootCheck tprc;

	public CoronaApplication() {
		super();
	}

	@Override
	public void onCreate() {
		// Plugins are not created here because the Lua state is only available once the runtime
		// reports onLoaded.
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
	}

	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
		public void onLoaded(CoronaRuntime runtime) {
			// Set up the dispatcher to send tasks to Lua:
			taskDispatcher = new CoronaRuntimeTaskDispatcher(runtime);
			LuaState L = runtime.getLuaState();

			// Call Plugins here ...
			tpcc = new TPNChartboost(CoronaEnvironment.getCoronaActivity());
			// Each entry is created with tpcc.new, so every Lua-callable function is an inner
			// object tied to this Chartboost instance and shares its state.
			NamedJavaFunction[] luaChartboost = new NamedJavaFunction[]{
					tpcc.new initFunction(),
					tpcc.new showInterstitialFunction(),
					tpcc.new registerDidClickFunction(),
					tpcc.new registerDidCloseFunction(),
					tpcc.new registerAdsLoadedFunction(),
					tpcc.new cacheInterstitialFunction(),
					tpcc.new showMoreGamesFunction(),
					tpcc.new interstitialEnabledFunction(),
					tpcc.new registerMoreGamesClosedFunction()
			};
			// register publishes the array as a Lua table named TPNChartboost and leaves that
			// table on the stack; the pop(1) that follows removes it to keep the Lua stack
			// balanced, and the same register-then-pop pair repeats for each block below.
			L.register("TPNChartboost", luaChartboost);
			L.pop(1);

			tpph = new TPNPlayhaven2(CoronaEnvironment.getCoronaActivity());
			NamedJavaFunction[] luaPlayhaven = new NamedJavaFunction[]{
					tpph.new initFunction(),
					tpph.new showInterstitialFunction(),
					tpph.new registerDidClickFunction(),
					tpph.new registerDidCloseFunction(),
					tpph.new registerAdsLoadedFunction(),
					tpph.new cacheInterstitialFunction(),
					tpph.new interstitialEnabledFunction()
			};
			L.register("TPNPlayhaven", luaPlayhaven);
			L.pop(1);

			// MoPub receives the runtime and Vungle below receives the Lua state, while the other
			// plugins here take only the activity.
			tpmp = new TPNMoPub(CoronaEnvironment.getCoronaActivity(), runtime);
			NamedJavaFunction[] luaMoPub = new NamedJavaFunction[]{
					tpmp.new initFunction(),
					tpmp.new registerAdsLoadedFunction(),
					tpmp.new showBannerFunction(),
					tpmp.new hideBannerFunction(),
					tpmp.new showInterstitialFunction(),
					tpmp.new cacheInterstitialFunction(),
					tpmp.new setAutorefreshFunction(),
					tpmp.new interstitialEnabledFunction()
			};
			L.register("TPNMoPub", luaMoPub);
			L.pop(1);

			tpaiap = new TPNAmazonIAP(CoronaEnvironment.getCoronaActivity());
			NamedJavaFunction[] luaAmazonIAP = new NamedJavaFunction[]{
					tpaiap.new initFunction(),
					tpaiap.new purchaseFunction(),
					tpaiap.new restoreFunction(),
					tpaiap.new loadItemsFunction()
			};
			L.register("TPNAmazonIAP", luaAmazonIAP);
			L.pop(1);

			tpni = new TPNNativeInfo();
			NamedJavaFunction[] luaNative = new NamedJavaFunction[]{
					tpni.new getUserAgentFunction()
			};
			L.register("TPNNativeInfo", luaNative);
			L.pop(1);

			tpnrm = new TPNRevMob(CoronaEnvironment.getCoronaActivity());
			NamedJavaFunction[] luaRevMob = new NamedJavaFunction[]{
					tpnrm.new initFunction(),
					tpnrm.new cacheInterstitialFunction(),
					tpnrm.new hideBannerFunction(),
					tpnrm.new registerAdsLoadedFunction(),
					tpnrm.new registerDidClickFunction(),
					tpnrm.new registerDidCloseFunction(),
					tpnrm.new showBannerFunction(),
					tpnrm.new showInterstitialFunction(),
					tpnrm.new interstitialEnabledFunction()
			};
			L.register("TPNRevMob", luaRevMob);
			L.pop(1);

			tpia = new TPNInnerActive(CoronaEnvironment.getCoronaActivity());
			NamedJavaFunction[] luaInnerActive = new NamedJavaFunction[]{
					tpia.new initFunction(),
					tpia.new cacheInterstitialFunction(),
					tpia.new hideBannerFunction(),
					tpia.new registerAdsLoadedFunction(),
					tpia.new registerDidClickFunction(),
					tpia.new registerDidCloseFunction(),
					tpia.new showBannerFunction(),
					tpia.new showInterstitialFunction(),
					tpia.new setAutorefreshFunction(),
					tpia.new interstitialEnabledFunction()
			};
			L.register("TPNInneractive", luaInnerActive);
			L.pop(1);

			tpvg = new TPNVungle(CoronaEnvironment.getCoronaActivity(), L);
			NamedJavaFunction[] luaVungle = new NamedJavaFunction[]{
					tpvg.new cacheInterstitialFunction(),
					tpvg.new initFunction(),
					tpvg.new registerAdsLoadedFunction(),
					tpvg.new registerDidClickFunction(),
					tpvg.new registerDidCloseFunction(),
					tpvg.new registerIncentivizedClosedCallbackFunction(),
					tpvg.new showIncentivizedInterstitialFunction(),
					tpvg.new showInterstitialFunction(),
					tpvg.new hasOfferAvailableFunction(),
					tpvg.new interstitialEnabledFunction()
			};
			L.register("TPNVungle", luaVungle);
			L.pop(1);

			// From here on each plugin registers its own functions through registerModule, given
			// the Lua table name to use and the Lua state.
			tpnsm = new TPNSmaato();
			tpnsm.registerModule("TPNSmaato", L);

			tpnmm = new TPNMMedia();
			tpnmm.registerModule("TPNMMedia", L);

			tpnfa = new TPNFlurryAds();
			tpnfa.registerModule("TPNFlurryAds", L);

			tpnjt = new TPNJumpTap();
			tpnjt.registerModule("TPNJumpTap", L);

			tpgp1 = new TPGooglePlus();
			tpgp1.registerModule("TPNGooglePlus", L);

			tpnaa = new TPNAmazonAds();
			tpnaa.registerModule("TPNAmazonAds", L);

			tpnal = new TPNAppLovin();
			tpnal.registerModule("TPNAppLovin", L);

			tpinmobi = new TPNInMobi();
			tpinmobi.registerModule("TPNInMobi", L);

			tprc = new TPNRootCheck();
			tprc.registerModule("TPNRootCheck", L);

			// End call plugins
		}

		public void onStarted(CoronaRuntime runtime) {

		}

		public void onSuspended(CoronaRuntime runtime) {

		}

		public void onResumed(CoronaRuntime runtime) {
			// Gives the Chartboost instance the activity that is current on resume rather than the
			// one captured in onLoaded.
			tpcc.updateInstance(CoronaEnvironment.getCoronaActivity());
			tpgp1.updatePlusOneButton();
		}

		public void onExiting(CoronaRuntime runtime) {
			// Each plugin is null-checked because an exit can arrive before onLoaded has created
			// it.
			if (tpmp != null) {
				tpmp.destroy();
			}
			if (tpcc != null) {
				tpcc.onStop();
				tpcc.onDestroy();
			}
			if (tpph != null) {
				tpph.stop();
			}
		}
	}

	/**
	 * Sends a task to the Corona runtime, whose executeUsing then receives the runtime and can
	 * work with the Lua state; before onLoaded the task is dropped and only an error is logged.
	 */
	public static void dispatchTask(CoronaRuntimeTask task) {
		if (taskDispatcher != null) {
			taskDispatcher.send(task);
		} else {
			Log.e("TPLibrary",
			      "Calling dispatch task before initializing");
		}
	}
}
