/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdsManager (an ad service, not
 * rebuilt here). A load answers on the main looper: loaded with the ads a test stocked for the
 * placement id (NativeAd.stock), or else a no-fill AdError.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private final String placementId;
    private final int count;
    private Listener listener;
    private List<NativeAd> ads = new ArrayList<>();
    private int next;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        final List<NativeAd> loaded = NativeAd.take(placementId, count);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ads = loaded;
                next = 0;
                if (listener == null) {
                    return;
                }
                if (loaded.isEmpty()) {
                    listener.onAdError(NativeAd.noFill());
                } else {
                    listener.onAdsLoaded();
                }
            }
        });
    }

    /**
     * The loaded ads in turn, from the first again after the last; null before a load.
     */
    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) {
            return null;
        }
        NativeAd ad = ads.get(next);
        next = (next + 1) % ads.size();
        return ad;
    }
}
