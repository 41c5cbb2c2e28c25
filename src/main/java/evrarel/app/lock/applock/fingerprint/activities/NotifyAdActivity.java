/*
 * Shows, on its own screen, a native ad that was cached to a file earlier, read back through
 * MyNativeAdCacheInfo. The filling step is a static method so another screen can reuse it with its
 * own cache file name, as long as its layout holds views with the same resource names.
 */
package evrarel.app.lock.applock.fingerprint.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.never.mylock.ResourceHelper;

import evrarel.app.lock.applock.fingerprint.utils.MyAndroidUtils;
import evrarel.app.lock.applock.fingerprint.utils.MyConstants;
import evrarel.app.lock.applock.fingerprint.utils.ad.MyNativeAdCacheInfo;

/**
 * Opened from the ad notification: shows the ad cached for it.
 */
public class NotifyAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getInstance(this).getLayoutId("notify_ad_activity"));
        // The cache file name of the notification ad selects which saved ad is shown.
        showCachedAd(this, MyConstants.FB_Configs.Notify.cacheFileName);
    }

    /**
     * Fills the screen's notify_ad_content views with the ad cached under cacheFileName, if any.
     */
    static void showCachedAd(Activity activity, String cacheFileName) {
        MyNativeAdCacheInfo info = MyNativeAdCacheInfo.readCacheInfo(activity, cacheFileName);
        // With no cached ad, or one that could not be read, the views keep their layout state and
        // the content view is not made visible.
        if (null == info) {
            return;
        }
        ResourceHelper res = ResourceHelper.getInstance(activity);
        ((TextView) activity.findViewById(res.getId("ad_name"))).setText(info.ad_name);
        ((TextView) activity.findViewById(res.getId("ad_description"))).setText(info.ad_description);
        ((TextView) activity.findViewById(res.getId("ad_install"))).setText(info.ad_install);
        ((ImageView) activity.findViewById(res.getId("ad_banner")))
                .setImageBitmap(MyAndroidUtils.bitmapFromBytes(info.ad_banner));
        ((ImageView) activity.findViewById(res.getId("ad_icon")))
                .setImageBitmap(MyAndroidUtils.bitmapFromBytes(info.ad_icon));
        // Made visible only after every field is set, so the ad appears only once it is filled.
        activity.findViewById(res.getId("ad_content")).setVisibility(View.VISIBLE);
    }
}
