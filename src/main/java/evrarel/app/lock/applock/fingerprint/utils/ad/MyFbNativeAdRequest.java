/*
 * Loads one Facebook native ad for a placement and turns it into a system notification once it
 * arrives. On no-fill for a primary ID it starts the backup ID through MyFbAdUtils. On load, a
 * _3/_4 ad becomes an ad-push notification and a _5/_6 ad a boost notification; each is built on a
 * worker thread that first caches the ad's text and images under a file name from MyConstants.
 * loadAd must run first, because it sets the context and nativeAd that every other method reads.
 */
package evrarel.app.lock.applock.fingerprint.utils.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.ImpressionListener;
import com.facebook.ads.NativeAd;

import evrarel.app.lock.applock.fingerprint.utils.MyAndroidUtils;
import evrarel.app.lock.applock.fingerprint.utils.MyConstants;
import evrarel.app.lock.applock.fingerprint.utils.MyDataUtils;
import evrarel.app.lock.applock.fingerprint.utils.log.MyLogUtils;
import evrarel.app.lock.applock.fingerprint.utils.push.MyShowNotificationUtils;

import java.util.HashMap;
import java.util.Map;

public class MyFbNativeAdRequest {
    /**
     * Set by loadAd and read by MyFbAdUtils.getNativieAd; it stays null if the NativeAd
     * constructor throws.
     */
    public NativeAd nativeAd = null;
    /**
     * Kept for the notification threads, which run after loadAd has returned.
     */
    private Context ctx;

    public void loadAd(final Context ctx, final String adid) {
        log("loadAd", "adid=" + adid);
        this.ctx = ctx;
        try {
            // Each call replaces nativeAd, so only the newest ad passes the identity check in
            // onAdLoaded.
            nativeAd = new NativeAd(ctx, adid);

            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("errorCode", String.valueOf(adError.getErrorCode()));
                    map.put("errorMessage", adError.getErrorMessage());

                    // Only no-fill starts a backup; other errors just clear the entry and log. For
                    // example, no-fill on _1 loads _2, while no-fill on _2 stops because _2 is not
                    // a primary ID.
                    if (adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
                        if (MyAdTypeUtils.isEcpmId(ctx, adid)) {
                            String fillRateId = MyAdTypeUtils.getFillRateAdId(ctx, adid);
                            if (!TextUtils.isEmpty(fillRateId)) {
                                // The backup request lands in the static map, so this fresh
                                // MyFbAdUtils shares it with every other instance.
                                MyFbAdUtils fbAdUtils = new MyFbAdUtils();
                                fbAdUtils.loadAd(ctx, fillRateId);
                            }
                        }
                    }

                    // The backup uses a different key, so only the failed ID's entry is dropped
                    // here.
                    // A newer request for the same ID may have replaced this one; it stays.
                    if (MyFbAdUtils.adRequestMap.get(adid) == MyFbNativeAdRequest.this) {
                        MyFbAdUtils.adRequestMap.remove(adid);
                    }
                    log("onError", adid + "\t" + adError.getErrorMessage());

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    log("onAdLoaded", adid);
                    // Ignores a callback for any ad other than the current nativeAd.
                    if (ad != nativeAd) {
                        return;
                    }
                    // These are the same pairs that MyAdTypeUtils.isNotifyAdId and
                    // isNotifyBoostAdId test. Other IDs still load but post nothing.
                    if ("YOUR_FB_PLACEMENT_ID_3".equals(adid) || "YOUR_FB_PLACEMENT_ID_4".equals(adid)) {
                        showPushAdNotification();
                    } else if ("YOUR_FB_PLACEMENT_ID_5".equals(adid) || "YOUR_FB_PLACEMENT_ID_6".equals(adid)) {
                        // Passing false makes the worker cache the ad before posting the boost
                        // notification.
                        showMemoryHighNotification(false);
                    } else {
                        log("onAdLoaded", "Placement_id:" + adid + " not defined");
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            });
            nativeAd.setImpressionListener(new ImpressionListener() {
                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            // Loading is asynchronous and results arrive only through the listeners above. Any
            // exception during setup is printed and dropped, and then no callback follows.
            nativeAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on a new thread because saveTheAd and the notification code download images.
     * Looper.prepare gives that thread a looper; it is quit before Looper.loop, which then returns
     * and lets the thread end.
     */
    private void showPushAdNotification() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                // The cache is saved before the notification is built, and both download the same
                // images separately.
                saveTheAd(MyConstants.FB_Configs.Notify.cacheFileName);
                MyShowNotificationUtils.showPushAdNotification(ctx,
                        MyConstants.FB_Configs.Notify.notifyId,
                        nativeAd.getAdTitle(),
                        nativeAd.getAdBody(),
                        nativeAd.getAdCoverImage().getUrl(),
                        nativeAd.getAdIcon().getUrl()
                );
                // Recorded after posting; MyNotifyUtils.isPushAdIntervalOk measures the next
                // interval from this time.
                MyDataUtils.ActionTime.setLastNotifyAdTime(ctx);

                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();

    }

    /**
     * Runs on a new thread like showPushAdNotification, but without a looper. Passing true skips
     * caching and only posts the notification.
     */
    private void showMemoryHighNotification(final boolean isAdmob) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isAdmob) {
                    saveTheAd(MyConstants.FB_Configs.NotifyBoost.cacheFileName);
                }
                MyShowNotificationUtils.showMemoryHighNotification(ctx, MyConstants.FB_Configs.NotifyBoost.notifyId);
                // MyNotifyUtils.isNotifyCleanIntervalOk measures the next boost interval from this
                // time.
                MyDataUtils.ActionTime.setLastNotifyCleanTime(ctx);
            }
        }).start();

    }

    /**
     * Downloads the cover and icon, so it must run off the main thread. A failed download leaves
     * that image field unset, while the title, body and call-to-action are still saved under the
     * given file name.
     */
    private void saveTheAd(String cacheFileName) {
        MyNativeAdCacheInfo cacheInfo = new MyNativeAdCacheInfo();

        Bitmap bitmapCover = MyAndroidUtils.downloadBitmap(ctx, nativeAd.getAdCoverImage().getUrl());
        if (bitmapCover != null) {
            cacheInfo.ad_banner = MyAndroidUtils.getBitmapBytes(bitmapCover);
        }

        Bitmap bitmapIcon = MyAndroidUtils.downloadBitmap(ctx, nativeAd.getAdIcon().getUrl());
        if (bitmapIcon != null) {
            cacheInfo.ad_icon = MyAndroidUtils.getBitmapBytes(bitmapIcon);
        }

        cacheInfo.ad_name = nativeAd.getAdTitle();
        cacheInfo.ad_description = nativeAd.getAdBody();
        cacheInfo.ad_install = nativeAd.getAdCallToAction();

        // saveCacheInfo is called on the new instance with that same instance as its argument.
        cacheInfo.saveCacheInfo(ctx, cacheInfo, cacheFileName);
    }

    private static void log(String methodName, String msg) {
        MyLogUtils.log("MyFbNativeAdRequest", methodName, msg);
    }

}
