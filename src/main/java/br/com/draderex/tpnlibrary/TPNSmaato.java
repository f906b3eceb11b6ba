package br.com.draderex.tpnlibrary;

/**
 * Smaato provider. Its SDK is not in this build, so it has no ad to show.
 */
public class TPNSmaato extends TPBannerInterstitialAd {
}
