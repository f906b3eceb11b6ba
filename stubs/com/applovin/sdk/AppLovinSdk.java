// Stand-in for the AppLovin SDK, an ad service (not rebuilt). Loads answer at once with a new ad;
// the two settings below make them fail (no fill) and make the user decline a video.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public static boolean noFill;
	public static boolean declineVideo;

	public static void initializeSdk(Context context) {
	}

	public static AppLovinSdk getInstance(Context context) {
		return new AppLovinSdk();
	}

	public AppLovinAdService getAdService() {
		return new AppLovinAdService();
	}
}
