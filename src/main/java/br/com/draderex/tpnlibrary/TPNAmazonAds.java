package br.com.draderex.tpnlibrary;

/**
 * Amazon Mobile Ads provider. Its SDK is not in this build, so it has no ad to show.
 */
public class TPNAmazonAds extends TPBannerInterstitialAd {
}
