/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad network here. */
package com.google.android.gms.ads.reward;

/** The reward a user earns by watching a rewarded video. */
public interface RewardItem {
}
