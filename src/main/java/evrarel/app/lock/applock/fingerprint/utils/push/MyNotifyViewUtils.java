/*
 * Builds and posts system notifications. showNotify fills the notify_boost custom layout with a
 * title, a description and a button that opens the given activity, then passes it to
 * showBigNotify, which picks a builder path by Android version. showAd posts a big-picture ad
 * notification. In both, the tap PendingIntent uses request code 0 with FLAG_ONE_SHOT, and
 * notifyId decides which earlier notification a new one replaces.
 */
package evrarel.app.lock.applock.fingerprint.utils.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import com.never.mylock.ResourceHelper;

import evrarel.app.lock.applock.fingerprint.utils.log.MyLogUtils;

public class MyNotifyViewUtils {
    public static void showNotify(Context ctx, Class<?> clazz,
                                  int notifyId, String notification_title, String notification_description,
                                  String ticker, int smallIcon, Bitmap largeIcon) {
        // The layout and view ids are looked up by name through ResourceHelper.
        RemoteViews memory_high_notification = new RemoteViews(ctx.getPackageName(), ResourceHelper.getInstance(ctx).getLayoutId("notify_boost"));

        // The same PendingIntent serves both the button and, in showBigNotify, the whole
        // notification. Because of FLAG_ONE_SHOT it can be sent only once, so after one tap the
        // other target no longer fires.
        PendingIntent pi = PendingIntent.getActivity(ctx, 0, new Intent(ctx, clazz), PendingIntent.FLAG_ONE_SHOT);
        memory_high_notification.setTextViewText(ResourceHelper.getInstance(ctx).getId("notification_title"), notification_title);
        memory_high_notification.setTextViewText(ResourceHelper.getInstance(ctx).getId("notification_description"), notification_description);
        memory_high_notification.setOnClickPendingIntent(ResourceHelper.getInstance(ctx).getId("notification_boost_btn"), pi);

        // Passes the custom view, so from JELLY_BEAN onward the title and description appear only
        // inside the layout.
        showBigNotify(ctx, pi, notifyId, notification_title, notification_description, ticker, smallIcon, largeIcon, memory_high_notification);

    }

    /**
     * Big-picture notification showing the ad cover, or a plain one without it before JELLY_BEAN.
     * A tap opens clazz once and dismisses the notification.
     */
    public static void showAd(Context ctx, Class<?> clazz, int notifyId, String contentTitle, String contentText,
                              String ticker, int smallIcon, Bitmap largeIcon, Bitmap adCover) {
        NotificationManager nm = (NotificationManager)
                ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // A request code of 0 matches the PendingIntent from showNotify whenever clazz is the
        // same, so both return the same PendingIntent object.
        PendingIntent pi = PendingIntent.getActivity(ctx, 0, new Intent(ctx, clazz), PendingIntent.FLAG_ONE_SHOT);
        // The Notification.Builder(Context) constructor exists only from HONEYCOMB.
        Notification.Builder builder = new Notification.Builder(ctx);
        builder.setSmallIcon(smallIcon).setTicker(ticker);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);

        // BigPictureStyle exists from JELLY_BEAN; earlier versions get a plain notification.
        Notification.BigPictureStyle style = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            style = new Notification.BigPictureStyle();
            style.bigPicture(adCover);
            style.setBigContentTitle(contentTitle);
            style.setSummaryText(contentText);
            builder.setStyle(style);
        }

        builder.setWhen(System.currentTimeMillis());

        // From JELLY_BEAN builds through the builder attached by setStyle; either way the title,
        // icons, ticker and time set above are included.
        Notification notification = style != null ? style.build() : builder.getNotification();
        notification.contentIntent = pi;
        // This assignment replaces any other flags, leaving FLAG_AUTO_CANCEL alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        log("showAd", "will show add");
        // Posting with an id that is already showing replaces that notification.
        nm.notify(notifyId, notification);
        log("showAd", "ad showed");
    }

    /**
     * Below HONEYCOMB nothing is posted. Between HONEYCOMB and JELLY_BEAN the remoteView is
     * ignored and a standard ongoing notification is used. From JELLY_BEAN a non-null remoteView
     * replaces the title, text and time.
     */
    public static void showBigNotify(Context ctx, PendingIntent contentIntent,
                                     int notifyId, String contentTitle, String contentText,
                                     String ticker, int smallIcon, Bitmap largeIcon, RemoteViews remoteView) {
        NotificationManager nm = (NotificationManager)
                ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // setOngoing(true) stops the user from swiping it away, while setAutoCancel still
            // removes it when tapped.
            Notification notification =
                    new Notification.Builder(ctx)
                            .setAutoCancel(true)
                            .setTicker(ticker)
                            .setOngoing(true)
                            .setContentTitle(contentTitle)
                            .setContentText(contentText)
                            .setSmallIcon(smallIcon, 0)
                            .setContentIntent(contentIntent)
                            .setLargeIcon(largeIcon)
                            .setWhen(System.currentTimeMillis())
                            .getNotification();
            nm.notify(notifyId, notification);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Notification.Builder builder = new Notification.Builder(ctx).setAutoCancel(true)
                    .setSmallIcon(smallIcon, 0)
                    .setContentIntent(contentIntent)
                    .setTicker(ticker)
                    .setLargeIcon(largeIcon);
            if (remoteView != null) {
                // The custom layout takes the place of the standard title and text, so they are
                // set only in the else branch.
                builder.setContent(remoteView);
            } else {
                builder.setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setWhen(System.currentTimeMillis());
            }
            // build() is used here because it is available from JELLY_BEAN; the HONEYCOMB branch
            // uses getNotification instead.
            Notification notification = builder.build();
            nm.notify(notifyId, notification);
        }
    }

    private static void log(String methodName, String msg) {
        MyLogUtils.log("MyNotifyViewUtils", methodName, msg);
    }
}
