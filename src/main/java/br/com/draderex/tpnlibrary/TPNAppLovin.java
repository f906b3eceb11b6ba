/*
 * Binds the AppLovin SDK to Lua as a banner, interstitial and rewarded-video plugin built on
 * TPBannerInterstitialAd. init starts the SDK and preloads a rewarded video. Interstitials are
 * loaded ahead into cachedInterstitial and shown from there, and each close triggers the next
 * load. Banner requests from Lua are posted to the UI thread, where the view is added to or
 * removed from the Corona overlay. Rewarded-video availability lives in hasOffer, and the outcome
 * is reported to a Lua callback through CoronaApplication.dispatchTask.
 */
package br.com.draderex.tpnlibrary;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.Map;

public class TPNAppLovin extends TPBannerInterstitialAd {

	private AppLovinSdk sdk;
	private AppLovinAdView bannerView;
	private RelativeLayout bannerLayout;
	private AppLovinIncentivizedInterstitial incentivized;
	private Activity app;

	/**
	 * Registry reference of the Lua callback; 0 means none has been registered, and
	 * reportIncentivizedClosed skips the call in that case.
	 */
	private int incentivizedClosedCallback = 0;
	/**
	 * Set by the preload listener and cleared on show; showIncentivizedInterstitial acts only
	 * while it is true.
	 */
	private boolean hasOffer = false;
	private AppLovinAd cachedInterstitial;
	private AppLovinInterstitialAdDialog interstitialDialog;

	@Override
	protected void init(LuaState L) {
		app = CoronaEnvironment.getCoronaActivity();
		AppLovinSdk.initializeSdk(app);
		sdk = AppLovinSdk.getInstance(app);
		incentivized = AppLovinIncentivizedInterstitial.create(app);

		Log.i("TPNAppLovin", "Pre loading video");
		incentivized.preload(new IncentivizedVideoLoadListener());
	}

	@Override
	protected void showInterstitial(LuaState L) {
		if (this.shouldDisplayInterstitial() == false) {
			return;
		}

		// Without a cached ad nothing is shown: a load is started and Lua is told at once that no
		// interstitial is ready, so a later call can succeed once the load completes.
		if (cachedInterstitial != null) {
			interstitialDialog = AppLovinInterstitialAd.create(sdk, app);
			interstitialDialog.setAdLoadListener(new InterstitialLoadListener());
			interstitialDialog.setAdDisplayListener(new InterstitialShowListener());
			interstitialDialog.showAndRender(cachedInterstitial);
		} else {
			this.cacheInterstitial(L);
			this.reportAdsLoaded(false, "interstitial");
		}
	}

	private class InterstitialLoadListener implements AppLovinAdLoadListener {

		@Override
		public void adReceived(AppLovinAd ad) {
			reportAdsLoaded(true, "interstitial");
		}

		@Override
		public void failedToReceiveAd(int errorCode) {
			reportAdsLoaded(false, "interstitial");
		}

	}

	private class InterstitialShowListener implements AppLovinAdDisplayListener {

		@Override
		public void adDisplayed(AppLovinAd ad) {
		}

		@Override
		public void adHidden(AppLovinAd ad) {
			reportDidCloseEvent();
			// The cache is cleared before reloading so the same ad is not shown twice; null is
			// passed for the Lua state because cacheInterstitial does not read it.
			cachedInterstitial = null;
			cacheInterstitial(null);
		}

	}

	@Override
	protected void cacheInterstitial(LuaState L) {
		// A failed load leaves cachedInterstitial as it was.
		sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {

			@Override
			public void failedToReceiveAd(int errorCode) {

			}

			@Override
			public void adReceived(AppLovinAd ad) {
				cachedInterstitial = ad;
			}
		});
	}

	@Override
	protected void showBanner(LuaState L) {
		// Arguments 1 to 4 from Lua are x, y, width and height; checkInteger raises an error if
		// any is missing or not a number.
		int x = L.checkInteger(1);
		int y = L.checkInteger(2);
		int width = L.checkInteger(3);
		int height = L.checkInteger(4);

		CoronaEnvironment.getCoronaActivity().runOnUiThread(new ShowBannerPoster(x, y, width, height));
	}

	private class ShowBannerPoster implements Runnable {
		private int x;
		private int y;
		private int height;
		private int width;

		public ShowBannerPoster(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.height = height;
			this.width = width;
		}

		@Override
		public void run() {
			// Each call builds a new view and layout, in place of the one shown before.
			CoronaEnvironment.getCoronaActivity().getOverlayView().removeView(bannerLayout);
			bannerView = new AppLovinAdView(AppLovinAdSize.BANNER, app);
			bannerLayout = new RelativeLayout(app);
			// Width and height are converted from density-independent units to pixels, e.g. 320 by
			// 50 at a density of 2.0 gives 640 by 100, while the margins x and y are used as
			// given.
			int sizeInPixelWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.width, app.getResources().getDisplayMetrics());
			int sizeInPixelHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.height, app.getResources().getDisplayMetrics());

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizeInPixelWidth, sizeInPixelHeight);
			params.leftMargin = x;
			params.topMargin = y;
			bannerLayout.addView(bannerView, params);

			CoronaEnvironment.getCoronaActivity().getOverlayView().addView(bannerLayout);

			bannerView.setAdLoadListener(new BannerLoadListener());
			bannerView.loadNextAd();
		}
	}

	private class BannerLoadListener implements AppLovinAdLoadListener {

		@Override
		public void adReceived(AppLovinAd ad) {
			reportAdsLoaded(true, "banner");
		}

		@Override
		public void failedToReceiveAd(int errorCode) {
			reportAdsLoaded(false, "banner");
		}

	}

	@Override
	protected void hideBanner() {
		CoronaEnvironment.getCoronaActivity().runOnUiThread(new HideBannerPoster());
	}

	private class HideBannerPoster implements Runnable {
		@Override
		public void run() {
			CoronaEnvironment.getCoronaActivity().getOverlayView().removeView(bannerLayout);
			bannerLayout = null;
		}
	}

	private void reportIncentivizedClosed(final boolean giveReward) {
		// The callback runs inside a dispatched runtime task, so the Lua state is not touched
		// directly from the SDK listener.
		CoronaApplication.dispatchTask(new CoronaRuntimeTask() {
			@Override
			public void executeUsing(CoronaRuntime runtime) {
				LuaState L = runtime.getLuaState();
				if (incentivizedClosedCallback > 0) {
					// rawGet pushes the stored function, one boolean argument follows, and call(1,
					// 0) invokes it with no results, leaving the stack as it was.
					L.rawGet(LuaState.REGISTRYINDEX, incentivizedClosedCallback);
					L.pushBoolean(giveReward);

					L.call(1, 0);
				}
			}
		});
	}

	@Override
	public void registerModule(String tag, LuaState L) {
		// The base class registers the shared banner and interstitial functions; the three
		// rewarded-video functions are then registered under the same tag and their table popped.
		super.registerModule(tag, L);
		NamedJavaFunction[] luaIncentivized = new NamedJavaFunction[] {
			new hasOfferAvailableFunction(),
			new registerIncentivizedClosedCallbackFunction(),
			new showIncentivizedInterstitialFunction()
		};
		L.register(tag, luaIncentivized);
		L.pop(1);
	}

	private class registerIncentivizedClosedCallbackFunction implements NamedJavaFunction {
		@Override
		public String getName() {
			return "registerIncentivizedClosedCallback";
		}

		@Override
		public int invoke(LuaState L) {
			try {
				L.checkType(1, LuaType.FUNCTION);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A copy of argument 1 is pushed because ref pops the top value, stores it in the
			// registry and returns the integer key kept in incentivizedClosedCallback.
			L.pushValue(1);
			incentivizedClosedCallback = L.ref(LuaState.REGISTRYINDEX);

			return 0;
		}
	}

	private class hasOfferAvailableFunction implements NamedJavaFunction {
		@Override
		public String getName() {
			return "hasOfferAvailable";
		}

		@Override
		public int invoke(LuaState L) {
			L.pushBoolean(hasOffer);
			return 1;
		}
	}

	private class showIncentivizedInterstitialFunction implements NamedJavaFunction {
		@Override
		public String getName() {
			return "showIncentivizedInterstitial";
		}

		@Override
		public int invoke(LuaState L) {
			if (hasOffer) {
				incentivized.show(app, new AdRewardListener(), null, new VideoDisplayListener());
				// Cleared right after show so a second call cannot replay the same video; a new
				// preload starts when the video is hidden or declined.
				hasOffer = false;
			}

			return 0;
		}
	}

	/**
	 * Only userRewardVerified reports true to Lua; every other outcome reports false, and a
	 * decline also starts the next preload.
	 */
	private class AdRewardListener implements AppLovinAdRewardListener {
		@Override
		public void userDeclinedToViewAd(AppLovinAd ad) {
			Log.i("TPNAppLovin", "User declined");
			incentivized.preload(new IncentivizedVideoLoadListener());

			reportIncentivizedClosed(false);
		}

		@Override
		public void userOverQuota(AppLovinAd ad, Map response) {
			Log.i("TPNAppLovin", "Over quota");
			reportIncentivizedClosed(false);
		}

		@Override
		public void userRewardRejected(AppLovinAd ad, Map response) {
			Log.i("TPNAppLovin", "Rejected");
			reportIncentivizedClosed(false);
		}

		@Override
		public void userRewardVerified(AppLovinAd ad, Map response) {
			Log.i("TPNAppLovin", "Verified");
			reportIncentivizedClosed(true);
		}

		@Override
		public void validationRequestFailed(AppLovinAd ad, int responseCode) {
			Log.i("TPNAppLovin", "Validation Failed");
			reportIncentivizedClosed(false);
		}
	}

	private class VideoDisplayListener implements AppLovinAdDisplayListener {
		@Override
		public void adDisplayed(AppLovinAd ad) {

		}

		@Override
		public void adHidden(AppLovinAd ad) {
			Log.i("TPNAppLovin", "Video Closed, loading new one");
			incentivized.preload(new IncentivizedVideoLoadListener());
		}
	}

	/**
	 * Both outcomes set hasOffer, so after a failed preload showIncentivizedInterstitial does
	 * nothing until a later preload succeeds.
	 */
	private class IncentivizedVideoLoadListener implements AppLovinAdLoadListener {
		@Override
		public void adReceived(AppLovinAd ad) {
			Log.i("TPNAppLovin", "Loaded video");
			hasOffer = true;
		}

		@Override
		public void failedToReceiveAd(int errorCode) {
			Log.i("TPNAppLovin", "Failed to load video: " + errorCode);
			hasOffer = false;
		}
	}
}
