// Stand-in for the AppLovin SDK's ad (not rebuilt).
package com.applovin.sdk;

public class AppLovinAd {
}
