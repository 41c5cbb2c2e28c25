/*
 * Starts single Facebook native ad loads and keeps the pending request for each placement ID in a
 * static map shared by every instance, so a request started by one instance can be taken by
 * another. loadAd first clears the notification tied to that placement, then replaces the map
 * entry and starts loading. getNativieAd and getAdRequest remove the entry, so each stored request
 * is handed out once.
 */
package evrarel.app.lock.applock.fingerprint.utils.ad;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;

import evrarel.app.lock.applock.fingerprint.utils.MyConstants;
import evrarel.app.lock.applock.fingerprint.utils.MyNetworkStatusUtils;
import evrarel.app.lock.applock.fingerprint.utils.log.MyLogUtils;
import evrarel.app.lock.applock.fingerprint.utils.push.MyNotifyUtils;

import java.util.HashMap;
import java.util.Map;

public class MyFbAdUtils {
    /**
     * Holds at most one request per placement ID. MyFbNativeAdRequest also removes its own entry
     * on error, and the map is not synchronized.
     */
    public static Map<String, MyFbNativeAdRequest> adRequestMap = new HashMap<>();

    static {
        // Registers these device hashes as SDK test devices once, when the class is initialized,
        // before any request is made.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_1");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_2");
    }


    public void loadAd(Context ctx, String adid) {
        // Without a usable network nothing is canceled or stored, and no request starts.
        if (MyNetworkStatusUtils.isNetworkUsable(ctx)) {
            log("loadAd", adid);
            MyFbNativeAdRequest adRequest = new MyFbNativeAdRequest();
            if ("YOUR_FB_PLACEMENT_ID_5".equals(adid) || "YOUR_FB_PLACEMENT_ID_6".equals(adid)) {
                // Clears the current boost notification before a new _5/_6 ad can post one under
                // the same id; _3/_4 clear the ad-push notification the same way.
                MyNotifyUtils.cancelNotifyById(ctx, MyConstants.FB_Configs.NotifyBoost.notifyId);
            } else if ("YOUR_FB_PLACEMENT_ID_3".equals(adid) || "YOUR_FB_PLACEMENT_ID_4".equals(adid)) {
                MyNotifyUtils.cancelNotifyById(ctx, MyConstants.FB_Configs.Notify.notifyId);
            }

            // The old request leaves the map but is not stopped, so its callbacks may still fire.
            adRequestMap.remove(adid);
            adRequestMap.put(adid, adRequest);
            adRequest.loadAd(ctx, adid);

            log("loadAd","adRequest＝"+adRequestMap.toString());
        }

    }


    public NativeAd getNativieAd(String adid) {
        log("getNativieAd", "adid=" + adid);
        log("getNativieAd", "adRequest＝"+adRequestMap.toString());
        // Uses remove, not get, so a second call for the same ID returns null until loadAd runs
        // again. The NativeAd is returned whether or not it has finished loading.
        MyFbNativeAdRequest adRequest = adRequestMap.remove(adid);
        if(adRequest==null) {
            log("getNativieAd", "adRequest is null");
        }
        return adRequest == null ? null : adRequest.nativeAd;
    }

    public MyFbNativeAdRequest getAdRequest(String adid) {
        log("getAdRequest", "adid=" + adid);

        log("getAdRequest", "adRequest＝"+adRequestMap.toString());

        return adRequestMap.remove(adid);
    }

    private static void log(String methodName, String msg) {
        MyLogUtils.log("MyFbAdUtils", methodName, msg);
    }
}
