package br.com.draderex.tpnlibrary;

/**
 * InMobi provider. Its SDK is not in this build, so it has no ad to show.
 */
public class TPNInMobi extends TPBannerInterstitialAd {
}
