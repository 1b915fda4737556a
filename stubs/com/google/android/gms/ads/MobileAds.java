package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for Google Mobile Ads, an ad service: it reaches no network and shows no ad. The
 * rewarded video ad is one for the whole process.
 */
public class MobileAds {

    private static RewardedVideoAd rewardedVideoAd;

    /**
     * Does nothing here; the library's call starts the ads SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
