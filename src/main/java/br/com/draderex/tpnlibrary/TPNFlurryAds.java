package br.com.draderex.tpnlibrary;

/**
 * Flurry provider. Its SDK is not in this build, so it has no ad to show.
 */
public class TPNFlurryAds extends TPBannerInterstitialAd {
}
