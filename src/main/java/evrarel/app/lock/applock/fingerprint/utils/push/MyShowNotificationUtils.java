/*
 * Turns notification content into calls to MyNotifyViewUtils. For the boost notification it reads
 * the memory-high strings from resources. For an ad it downloads the cover and icon images and
 * then builds a big-picture notification. The downloads block, so showPushAdNotification must run
 * off the main thread, as MyFbNativeAdRequest does.
 */
package evrarel.app.lock.applock.fingerprint.utils.push;

import android.content.Context;
import android.graphics.Bitmap;

import com.never.mylock.ResourceHelper;

import evrarel.app.lock.applock.fingerprint.activities.NotifyAdActivity;
import evrarel.app.lock.applock.fingerprint.activities.NotifyBoostResultActivity;
import evrarel.app.lock.applock.fingerprint.utils.MyAndroidUtils;

public class MyShowNotificationUtils {

    public static void showMemoryHighNotification(Context ctx, int notifyId) {
        String notification_memory_high_title = ctx.getResources().getString(ResourceHelper.getInstance(ctx).getStringId("notification_memory_high_title"));
        String notification_memory_high_description = ctx.getResources().getString(ResourceHelper.getInstance(ctx).getStringId("notification_memory_high_description"));

        // The title doubles as the ticker and the large icon is null; a tap opens
        // NotifyBoostResultActivity.
        MyNotifyViewUtils.showNotify(ctx, NotifyBoostResultActivity.class, notifyId,
                notification_memory_high_title, notification_memory_high_description,
                notification_memory_high_title,
                ResourceHelper.getInstance(ctx).getDrawableId("notify_boost_icon_small"), null);


    }

    public static void showPushAdNotification(Context ctx,
                                              int notifyId,
                                              String adTitle,
                                              String adBody,
                                              String adCoverImageUrl,
                                              String adIconUrl) {

        String contentText;
        // Falls back to the title when the body is null, empty or only whitespace. For example, a
        // body of "  " makes the title appear both as title and as text.
        if (adBody == null || adBody.trim().equals("")) {
            contentText = adTitle;
        } else {
            contentText = adBody;
        }

        Bitmap bitmapAdCover = MyAndroidUtils.downloadBitmap(ctx, adCoverImageUrl);
        Bitmap bitmapAdIcon = MyAndroidUtils.downloadBitmap(ctx, adIconUrl);
        // Without a cover image nothing is posted. A missing icon still posts, with a null large
        // icon.
        if (bitmapAdCover != null) {
            MyNotifyViewUtils.showAd(ctx, NotifyAdActivity.class, notifyId,
                    adTitle,
                    contentText,
                    adTitle,
                    ResourceHelper.getInstance(ctx).getDrawableId("notify_ad_small_icon"),
                    bitmapAdIcon,
                    bitmapAdCover);
        }

    }

}
