/*
 * Tests ad and boost notifications and the screens they open, using the ad and analytics stubs.
 * Stocked ads answer loads on the main looper, so each test polls with await(), which idles the
 * looper between sleeps until the expected notification or cached ad info appears. A small image
 * file written before each test gives stocked ads a local cover and icon url. The last test writes
 * online config JSON into the preferences that the analytics stub reads and checks the values and
 * defaults returned.
 */
package evrarel.app.lock.applock.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.jalsaren.security.applock.R;

import evrarel.app.lock.applock.fingerprint.activities.NotifyAdActivity;
import evrarel.app.lock.applock.fingerprint.activities.NotifyBoostResultActivity;
import evrarel.app.lock.applock.fingerprint.services.LockScreenService;
import evrarel.app.lock.applock.fingerprint.utils.MyConstants;
import evrarel.app.lock.applock.fingerprint.utils.ad.MyNativeAdCacheInfo;
import evrarel.app.lock.applock.fingerprint.utils.push.MyNotifyUtils;
import evrarel.app.lock.applock.fingerprint.utils.umeng.MyUmengConfigDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private String image;

    @Before
    public void pngFile() throws Exception {
        File file = new File(app.getCacheDir(), "ad.png");
        Files.write(file.toPath(), PNG);
        // The "file:" prefix makes the absolute path usable as the ad cover and icon url.
        image = "file:" + file.getAbsolutePath();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times at 10 ms each, about five seconds. Each round idles the main
        // looper so posted ad callbacks can run; if the condition still fails afterwards, the
        // assert below fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void adPushPostsTheAdAndItsScreenShowsIt() throws Exception {
        NativeAd.stock("YOUR_FB_PLACEMENT_ID_3", "Ad three", "Its body", "Install", image, image);
        MyNotifyUtils.pushAd(app);
        // Notification id 2 is the ad push. The push interval turning not-ok shows the push
        // recorded its time.
        await(() -> shadowOf(nm).getNotification(2) != null && !MyNotifyUtils.isPushAdIntervalOk(app));
        assertEquals("Ad three", shadowOf(nm).getNotification(2).extras.getString(Notification.EXTRA_TITLE));
        // The loaded ad is also cached under "fbad_Notify", which NotifyAdActivity then reads to
        // fill its views.
        assertEquals("Ad three", MyNativeAdCacheInfo.readCacheInfo(app, "fbad_Notify").ad_name);

        NotifyAdActivity screen = Robolectric.setupActivity(NotifyAdActivity.class);
        assertEquals("Ad three", ((TextView) screen.findViewById(R.id.ad_name)).getText().toString());
        assertEquals("Its body", ((TextView) screen.findViewById(R.id.ad_description)).getText().toString());
    }

    @Test
    public void adPushFallsBackWhenThereIsNoFill() throws Exception {
        // A notification is posted under id 2 beforehand so the next assertion can see it removed.
        nm.notify(2, new Notification());
        // Only placement 4 is stocked, so any load of placement 3 gets the stub's no-fill error.
        // The notification title can only come from the placement 4 ad.
        NativeAd.stock("YOUR_FB_PLACEMENT_ID_4", "Ad four", "", "Install", image, image);
        MyNotifyUtils.pushAd(app);
        // a new load first clears the last ad notification
        assertNull(shadowOf(nm).getNotification(2));
        await(() -> shadowOf(nm).getNotification(2) != null);
        assertEquals("Ad four", shadowOf(nm).getNotification(2).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void serviceStartPushesBoostThenBoostClosesOtherApps() throws Exception {
        NativeAd.stock("YOUR_FB_PLACEMENT_ID_5", "Boost ad", "Body", "Open", image, image);
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class,
                new Intent(MyConstants.BatteryLocker.Action.startservice)).create().startCommand(0, 1);
        // Advancing the looper clock by one second runs work the service posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Id 1 is the boost notification; its ad is cached under "fbad_NotifyBoost" for the result
        // screen.
        await(() -> shadowOf(nm).getNotification(1) != null
                && MyNativeAdCacheInfo.readCacheInfo(app, "fbad_NotifyBoost") != null);
        service.destroy();
        assertFalse(MyNotifyUtils.isNotifyCleanIntervalOk(app));
        // The saved intent behind the notification's content PendingIntent must target the boost
        // result screen.
        assertEquals(NotifyBoostResultActivity.class.getName(), shadowOf(shadowOf(nm).getNotification(1).contentIntent)
                .getSavedIntent().getComponent().getClassName());

        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // Three fake processes are registered, two from other packages and one from this app. The
        // result text counts 2, so the app's own process is left out.
        for (String pkg : new String[] {"com.other.one", "com.other.two", app.getPackageName()}) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(pkg, 1, new String[] {pkg});
            processes.add(process);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        NotifyBoostResultActivity screen = Robolectric.setupActivity(NotifyBoostResultActivity.class);
        // The result text is only checked once cleaning has finished.
        await(NotifyBoostResultActivity::isNotCleaning);
        assertEquals("2 background apps closed", ((TextView) screen.findViewById(R.id.boost_result)).getText().toString());
        assertEquals("Boost ad", ((TextView) screen.findViewById(R.id.ad_name)).getText().toString());
    }

    @Test
    public void onlineConfigOrItsDefaults() {
        SharedPreferences online = app.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);
        // Writing "push_ad_deley" as 30 overrides that value. The missing boost key falls back to
        // 1. Text that is not JSON makes the ad delay fall back to 6.
        online.edit().putString("config", "{\"push_ad_deley\": 30}").commit();
        assertEquals(30, MyUmengConfigDataUtils.Config.getPushAdDeley(app));
        assertEquals(1, MyUmengConfigDataUtils.Config.getPushBoostDelay(app));
        online.edit().putString("config", "not json").commit();
        assertEquals(6, MyUmengConfigDataUtils.Config.getPushAdDeley(app));
    }
}
