package br.com.draderex.tpnlibrary;

/**
 * JumpTap provider. Its SDK is not in this build, so it has no ad to show.
 */
public class TPNJumpTap extends TPBannerInterstitialAd {
}
