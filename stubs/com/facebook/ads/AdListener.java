/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.AdListener (an ad service, not rebuilt
 * here).
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
