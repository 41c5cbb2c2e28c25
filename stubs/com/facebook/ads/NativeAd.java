/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd (an ad service, not rebuilt
 * here). No ad network can be reached: a load answers on the main looper with a no-fill AdError,
 * unless a test has stocked ads for the placement id with stock(); then it answers loaded with
 * the first of them.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAd implements Ad {

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private static final Map<String, List<NativeAd>> stocked = new HashMap<>();

    private final String placementId;
    private AdListener adListener;
    private String title;
    private String body;
    private String callToAction;
    private Image coverImage;
    private Image icon;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * For tests: the next load of this placement id answers with this ad.
     */
    public static void stock(String placementId, String title, String body, String callToAction,
                             String coverUrl, String iconUrl) {
        NativeAd ad = new NativeAd(null, placementId);
        ad.title = title;
        ad.body = body;
        ad.callToAction = callToAction;
        ad.coverImage = new Image(coverUrl);
        ad.icon = new Image(iconUrl);
        synchronized (stocked) {
            if (!stocked.containsKey(placementId)) {
                stocked.put(placementId, new ArrayList<NativeAd>());
            }
            stocked.get(placementId).add(ad);
        }
    }

    /**
     * Takes up to count stocked ads of the placement id.
     */
    static List<NativeAd> take(String placementId, int count) {
        List<NativeAd> ads = new ArrayList<>();
        synchronized (stocked) {
            List<NativeAd> stock = stocked.get(placementId);
            while (stock != null && !stock.isEmpty() && ads.size() < count) {
                ads.add(stock.remove(0));
            }
        }
        return ads;
    }

    static AdError noFill() {
        return new AdError(AdError.NO_FILL_ERROR_CODE, "No fill");
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setImpressionListener(ImpressionListener impressionListener) {
    }

    public void loadAd() {
        final List<NativeAd> ads = take(placementId, 1);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (ads.isEmpty()) {
                    adListener.onError(NativeAd.this, noFill());
                } else {
                    NativeAd ad = ads.get(0);
                    title = ad.title;
                    body = ad.body;
                    callToAction = ad.callToAction;
                    coverImage = ad.coverImage;
                    icon = ad.icon;
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdCoverImage() {
        return coverImage;
    }

    public Image getAdIcon() {
        return icon;
    }
}
