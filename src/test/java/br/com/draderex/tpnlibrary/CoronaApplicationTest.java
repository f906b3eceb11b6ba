/*
 * Runs Lua against the registered modules under Robolectric: lua queues a chunk through
 * CoronaApplication.dispatchTask and idles the main looper to run it. Callback reports are posted
 * as later tasks, so their effect on the global log is checked by the next chunk. Two static flags
 * on the AppLovin stub choose whether loads fill and whether a video is declined.
 */
package br.com.draderex.tpnlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.ansca.corona.CoronaActivity;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/** Each job run as a game runs it: Lua through the modules that CoronaApplication registers. */
@RunWith(RobolectricTestRunner.class)
public class CoronaApplicationTest {

	/** Logs every AppLovin callback to the Lua global log, then initializes AppLovin. */
	private static final String APPLOVIN = """
			log = ''
			TPNAppLovin.registerAdsLoaded(function(loaded, adType) log = log .. tostring(loaded) .. adType .. ';' end)
			TPNAppLovin.registerDidClose(function() log = log .. 'closed;' end)
			TPNAppLovin.registerIncentivizedClosedCallback(function(reward) log = log .. 'reward ' .. tostring(reward) .. ';' end)
			TPNAppLovin.init()
			""";

	private ActivityController<CoronaActivity> corona;

	@Before
	public void start() {
		// These flags are static, so they are reset here; otherwise one test's setting would carry
		// into the next.
		AppLovinSdk.noFill = false;
		AppLovinSdk.declineVideo = false;
		corona = Robolectric.buildActivity(CoronaActivity.class).setup();
	}

	/** Runs the chunk as a task through CoronaApplication.dispatchTask, then every task it queued. */
	private void lua(String chunk) {
		CoronaApplication.dispatchTask(runtime -> {
			runtime.getLuaState().load(chunk, "=test");
			runtime.getLuaState().call(0, 0);
		});
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadRegistersEveryModuleWithABalancedStackAndSurvivesResumeAndExit() {
		// This task is queued before the first chunk, so it runs first and checks that
		// registration left the Lua stack empty.
		CoronaApplication.dispatchTask(runtime -> assertEquals(0, runtime.getLuaState().getTop()));
		// Each count is the number of keys in that global table. A provider that keeps the base
		// set has the nine from TPBannerInterstitialAd.registerModule, and TPNGooglePlus registers
		// an empty array, so it has zero.
		lua("""
				local want = {TPNChartboost = 9, TPNPlayhaven = 7, TPNMoPub = 8, TPNAmazonIAP = 4, TPNNativeInfo = 1,
					TPNRevMob = 9, TPNInneractive = 10, TPNVungle = 10, TPNSmaato = 9, TPNMMedia = 9, TPNFlurryAds = 9,
					TPNJumpTap = 9, TPNGooglePlus = 0, TPNAmazonAds = 9, TPNAppLovin = 12, TPNInMobi = 9, TPNRootCheck = 1}
				for name, count in pairs(want) do
					local n = 0
					for _ in pairs(_G[name]) do n = n + 1 end
					assert(n == count, name .. ' has ' .. n)
				end
				assert(TPNMoPub.cacheInterstitial and TPNAppLovin.showIncentivizedInterstitial and TPNAmazonIAP.purchase)
				""");
		corona.pause().resume().pause().stop().destroy();
	}

	@Test
	public void tasksBeforeLoadAreDropped() {
		// With no dispatcher the task must be dropped; had the chunk run, its error would fail the
		// test.
		ReflectionHelpers.setStaticField(CoronaApplication.class, "taskDispatcher", null);
		lua("error('ran before load')");
	}

	@Test
	public void providerWithoutSdkAnswersNotLoaded() {
		// The base showInterstitial reports adsLoaded(false, 'interstitial'), so log becomes
		// 'falseinterstitial'.
		lua("""
				TPNSmaato.registerAdsLoaded(function(loaded, adType) log = tostring(loaded) .. adType end)
				TPNSmaato.showInterstitial()
				""");
		lua("assert(log == 'falseinterstitial', log)");
	}

	@Test
	public void appLovinShowsCachedInterstitialsUntilDisabled() {
		// The stub dialog displays and hides each ad at once, so each shown interstitial adds one
		// 'closed;'.
		lua(APPLOVIN + """
				assert(TPNAppLovin.hasOfferAvailable())
				TPNAppLovin.cacheInterstitial()
				TPNAppLovin.showInterstitial()
				""");
		lua("assert(log == 'closed;', log) TPNAppLovin.showInterstitial()");
		lua("assert(log == 'closed;closed;', log) TPNAppLovin.interstitialEnabled(false) TPNAppLovin.showInterstitial()");
		lua("assert(log == 'closed;closed;', log)");
	}

	@Test
	public void appLovinWithoutFillReportsNotLoadedAndShowsNoVideo() {
		// With noFill every stub load fails, so the video adds nothing to log, while the
		// interstitial and the banner each add a false entry.
		AppLovinSdk.noFill = true;
		lua(APPLOVIN + """
				assert(not TPNAppLovin.hasOfferAvailable())
				TPNAppLovin.showIncentivizedInterstitial()
				TPNAppLovin.showInterstitial()
				TPNAppLovin.showBanner(0, 0, 320, 50)
				""");
		lua("assert(log == 'falseinterstitial;falsebanner;', log)");
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void appLovinBannerIsSizedInDpAndPlacedInPixels() {
		// Under xhdpi one dp is two pixels, so the 320 by 50 banner must measure 640x100 while the
		// offsets 10,20 stay as given; a string width must raise an error.
		lua(APPLOVIN + "TPNAppLovin.showBanner(10, 20, 320, 50) assert(not pcall(TPNAppLovin.showBanner, 0, 0, 'wide', 50))");
		FrameLayout overlay = corona.get().getOverlayView();
		assertEquals(1, overlay.getChildCount());
		ViewGroup.MarginLayoutParams banner = (ViewGroup.MarginLayoutParams) ((ViewGroup) overlay.getChildAt(0)).getChildAt(0).getLayoutParams();
		assertEquals("640x100 at 10,20", banner.width + "x" + banner.height + " at " + banner.leftMargin + "," + banner.topMargin);
		// Showing the banner again and then hiding it must leave the overlay empty.
		lua("assert(log == 'truebanner;', log) TPNAppLovin.showBanner(10, 20, 320, 50) TPNAppLovin.hideBanner()");
		assertEquals(0, overlay.getChildCount());
	}

	@Test
	public void appLovinVideoRewardsOnlyWhenVerifiedAndPreloadsAgain() {
		lua(APPLOVIN + "TPNAppLovin.showIncentivizedInterstitial()");
		// The flag is set once the first video has played, so only the second is declined, which
		// adds 'reward false;' after 'reward true;'.
		AppLovinSdk.declineVideo = true;
		lua("assert(log == 'reward true;', log) assert(TPNAppLovin.hasOfferAvailable()) TPNAppLovin.showIncentivizedInterstitial()");
		lua("assert(log == 'reward true;reward false;', log) assert(TPNAppLovin.hasOfferAvailable())");
	}

	@Test
	public void userAgentIsTheWebUserAgent() {
		lua("assert(TPNNativeInfo.getUserAgent() == '" + WebSettings.getDefaultUserAgent(corona.get()) + "')");
	}

	@Test
	public void rootedOnlyWithSuOrTestKeys() {
		// False needs no su file on the listed paths and no test-keys tag; the tag alone then
		// makes the answer true.
		lua("assert(TPNRootCheck.isRooted() == false)");
		ShadowBuild.setTags("test-keys");
		lua("assert(TPNRootCheck.isRooted() == true)");
	}
}
