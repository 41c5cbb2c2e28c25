/*
 * Tests the charging lock screen under Robolectric. Before each test, a sticky battery broadcast
 * makes the device look plugged in. The lock screen service is started with a stored first-launch
 * time, and system broadcasts are then sent to check whether the charging lock activity gets
 * launched. Other tests open that activity directly with a stocked ad, read its battery and ad
 * views, and pick entries from its settings popup menu. Each test keeps its service or activity
 * controller in a field so the teardown can end whichever lifecycle the test began.
 */
package evrarel.app.lock.applock.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.jalsaren.security.applock.R;

import evrarel.app.lock.applock.fingerprint.activities.ChargingLockActivity;
import evrarel.app.lock.applock.fingerprint.services.LockScreenService;
import evrarel.app.lock.applock.fingerprint.utils.MyConstants;
import evrarel.app.lock.applock.fingerprint.utils.MyDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ChargingLockTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both controllers stay null unless a test starts them, which is why the teardown checks for
     * null first.
     */
    private ServiceController<LockScreenService> service;
    private ActivityController<ChargingLockActivity> lockScreen;

    @Before
    public void pluggedIn() {
        // AC power is the default state, so screen-on and power-connected checks see charging
        // until a test calls battery(0).
        battery(BatteryManager.BATTERY_PLUGGED_AC);
    }

    @After
    public void stop() {
        if (service != null) {
            service.destroy();
        }
        if (lockScreen != null) {
            // The activity is walked back through pause and stop before destroy, in the usual
            // lifecycle order, so it ends cleanly rather than jumping straight from resumed.
            lockScreen.pause().stop().destroy();
        }
    }

    private void battery(int plugged) {
        // A sticky broadcast stays available after it is sent, so anything that reads the battery
        // state later sees this one. A new call replaces it. Level 40 of scale 50 is the 80% that
        // the lock screen test expects.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 50));
    }

    private void startService(long firstLaunch) {
        // commit() writes synchronously, so the first-launch time is stored before the service is
        // created on the next line and reads it.
        app.getSharedPreferences("my_data", Context.MODE_PRIVATE).edit()
                .putLong("first_launch_time", firstLaunch).commit();
        // startCommand passes flags 0 and start id 1 after create, matching how the system starts
        // a service.
        service = Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
    }

    private Intent broadcastAndGetStarted(String action) {
        app.sendBroadcast(new Intent(action));
        // Broadcast receivers run on the main looper, so it must be idled before looking for a
        // started activity. getNextStartedActivity returns null when nothing was started and
        // removes the intent it returns.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void userPresentStartsTheService() {
        broadcastAndGetStarted(Intent.ACTION_USER_PRESENT);
        // The user-present broadcast is expected to start the service with the startservice action
        // rather than open an activity.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), started.getComponent().getClassName());
        assertEquals(MyConstants.BatteryLocker.Action.startservice, started.getAction());
    }

    @Test
    public void powerConnectedOpensTheLockScreen() {
        // A launch time 120 000 ms (two minutes) in the past lets the lock open. The next test,
        // using the current time, shows that a fresh launch does not.
        startService(System.currentTimeMillis() - 120_000);
        Intent started = broadcastAndGetStarted(Intent.ACTION_POWER_CONNECTED);
        assertEquals(ChargingLockActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(MyConstants.BatteryLocker.ReceiverExtra.powerConnect, false));

        // With the locker switched off, the same power-connected broadcast must start nothing.
        MyDataUtils.Switches.setChargingLockerDisabled(app, true);
        assertNull(broadcastAndGetStarted(Intent.ACTION_POWER_CONNECTED));
    }

    @Test
    public void nothingOpensBeforeTheFirstLaunchDelay() {
        startService(System.currentTimeMillis());
        assertNull(broadcastAndGetStarted(Intent.ACTION_POWER_CONNECTED));
    }

    @Test
    public void screenOnOpensTheLockScreenOnlyWhileCharging() {
        startService(System.currentTimeMillis() - 120_000);
        Intent started = broadcastAndGetStarted(Intent.ACTION_SCREEN_ON);
        assertEquals(ChargingLockActivity.class.getName(), started.getComponent().getClassName());

        // Plugged value 0 means on battery, so a screen-on broadcast no longer opens the lock
        // screen.
        battery(0);
        assertNull(broadcastAndGetStarted(Intent.ACTION_SCREEN_ON));
    }

    private ChargingLockActivity openLockScreen() {
        // Queues one ad for this placement id; the activity's next load of that id takes it
        // instead of getting a no-fill error.
        NativeAd.stock("YOUR_FB_PLACEMENT_ID_1", "Lock ad", "Body", "Install", "", "");
        // setup() runs create, start and resume. The powerConnect extra matches what the service
        // puts on the intent it sends.
        lockScreen = Robolectric.buildActivity(ChargingLockActivity.class, new Intent()
                .putExtra(MyConstants.BatteryLocker.ReceiverExtra.powerConnect, true)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return lockScreen.get();
    }

    private void chooseSetting(ChargingLockActivity activity, int position) {
        // Tapping the settings view opens a popup whose list is the menu. The latest popup window
        // is read back from the application shadow.
        activity.findViewById(R.id.settings).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView menu = popup.getContentView().findViewById(R.id.listViewMenu);
        // The adapter's row view is passed with the position used both as position and as id. The
        // looper is then idled so any posted work from the click runs.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockScreenShowsBatteryAndAdUntilAdsAreRemoved() {
        ChargingLockActivity activity = openLockScreen();
        // isResumed is a static flag, so it reflects whichever ChargingLockActivity instance
        // resumed last.
        assertTrue(ChargingLockActivity.isResumed);
        assertEquals("80%", ((TextView) activity.findViewById(R.id.battery_percent)).getText().toString());
        assertEquals("Charging", ((TextView) activity.findViewById(R.id.battery_status)).getText().toString());
        assertEquals("Lock ad", ((TextView) activity.findViewById(R.id.ad_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_layout).getVisibility());

        // Sending the not-connected status straight to the activity's handler changes the status
        // text without a new battery broadcast.
        ChargingLockActivity.getChargingStatusHandler().sendEmptyMessage(
                MyConstants.BatteryLocker.HanlderMsg.Status.notPowerConnected);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Not charging", ((TextView) activity.findViewById(R.id.battery_status)).getText().toString());

        chooseSetting(activity, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_layout).getVisibility());
        // Item 1 hides the ad layout, and its toast text must contain " 1 " with spaces on both
        // sides.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(" 1 "));
    }

    @Test
    public void disableLockerClosesTheLockScreen() {
        ChargingLockActivity activity = openLockScreen();
        // Item 0 turns the locker off and finishes the activity.
        chooseSetting(activity, 0);
        assertTrue(MyDataUtils.Switches.isChargingLockerDisabled(app));
        assertTrue(activity.isFinishing());
    }
}
