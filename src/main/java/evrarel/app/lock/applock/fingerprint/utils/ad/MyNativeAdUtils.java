/*
 * Loads a batch of Facebook native ads through a NativeAdsManager for one placement, then signals
 * the charging lock screen's handler when the batch is ready. The manager is filed under its
 * placement ID only after it loads. On no-fill for a primary ID the same instance reloads with the
 * backup ID, replacing its current manager and adid.
 */
package evrarel.app.lock.applock.fingerprint.utils.ad;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAdsManager;

import evrarel.app.lock.applock.fingerprint.activities.ChargingLockActivity;
import evrarel.app.lock.applock.fingerprint.utils.MyConstants;
import evrarel.app.lock.applock.fingerprint.utils.MyNetworkStatusUtils;
import evrarel.app.lock.applock.fingerprint.utils.log.MyLogUtils;

import java.util.HashMap;
import java.util.Map;

public class MyNativeAdUtils implements AdListener, NativeAdsManager.Listener {


    private Context ctx;
    private NativeAdsManager nativeAdsManager;
    private String adid;
    /**
     * Keyed by placement ID and filled only in onAdsLoaded.
     */
    private Map<String, NativeAdsManager> adsManagerMap = new HashMap<>();

    public NativeAdsManager getNativeAdsManager() {
        // Returns null until the current adid's batch has loaded, including after a backup reload
        // has switched adid to an ID that has not loaded yet.
        return adsManagerMap.get(adid);
    }

    /**
     * 加载（每次请求 5 条广告）
     * @param ctx
     * @param adid
     * @param count
     */
    public void loadAds(Context ctx, String adid, int count) {
        log("loadAds", "");
        this.ctx = ctx;
        if (MyNetworkStatusUtils.isNetworkUsable(ctx)) {
            // The batch size comes from MyConstants.AppConfig.MaxNativeAdsManagerLoadOneTime.
            nativeAdsManager = new NativeAdsManager(ctx, adid, MyConstants.AppConfig.MaxNativeAdsManagerLoadOneTime);
            nativeAdsManager.setListener(this);
            // adid must be set before loadAds starts, because the callbacks read it to choose the
            // map key and the backup.
            setAdid(adid);
            nativeAdsManager.loadAds();
        }
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    /**
     * Left empty; batch results are handled in onAdsLoaded and onAdError.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdsLoaded() {
        log("onAdsLoaded", "");
        adsManagerMap.put(adid, nativeAdsManager);
        // Sent after the put, so getNativeAdsManager already returns this manager by the time the
        // lock screen handles the message.
        ChargingLockActivity.getLockHandler().sendEmptyMessage(MyConstants.BatteryLocker.HanlderMsg.BatterScreen.fbAdLoadFinished);

    }

    @Override
    public void onAdError(AdError adError) {
        // For example, no-fill on _1 reloads this same instance with _2, while no-fill on _2 ends
        // the chain.
        if (adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
            if (MyAdTypeUtils.isEcpmId(ctx, adid)) {
                String filleRateId = MyAdTypeUtils.getFillRateAdId(ctx,adid);
                if(!TextUtils.isEmpty(filleRateId)){
                    loadAds(ctx,filleRateId,MyConstants.AppConfig.MaxNativeAdsManagerLoadOneTime);
                }

            }
        }
        // If the network was usable, adid here is already the backup ID set by the reload above.
        log("onAdError", adid + "\t" + adError.getErrorMessage());

    }

    private static void log(String methodName, String msg) {
        MyLogUtils.log("MyNativeAdUtils", methodName, msg);
    }
}
