package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' interstitial, which is only named.
 */
public class InterstitialAd {
}
