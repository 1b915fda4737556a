package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' reward, which no stand-in hands out.
 */
public interface RewardItem {
}
