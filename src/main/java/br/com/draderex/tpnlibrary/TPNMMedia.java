package br.com.draderex.tpnlibrary;

/**
 * Millennial Media provider. Its SDK is not in this build, so it has no ad to show.
 */
public class TPNMMedia extends TPBannerInterstitialAd {
}
