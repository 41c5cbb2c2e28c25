/*
 * Shows a screen above the keyguard with the battery percent, an animated battery view and the
 * charging state, and fills an ad area once native ads arrive. onCreate builds the views,
 * publishes two main-looper handlers through static getters so other code can post status and ad
 * messages, and starts the ad load. The charging state comes from the starting intent's extra,
 * from later intents in onNewIntent, or from handler messages, and all of them go through
 * showChargingStatus. The battery animation started in onCreate is stopped in onDestroy.
 */
package evrarel.app.lock.applock.fingerprint.activities;

import a.a.a.a.a.LhBatteryView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.never.mylock.ResourceHelper;

import evrarel.app.lock.applock.fingerprint.data.BatteryInfo;
import evrarel.app.lock.applock.fingerprint.utils.MyBatteryLockDataUtils;
import evrarel.app.lock.applock.fingerprint.utils.MyConstants;
import evrarel.app.lock.applock.fingerprint.utils.MyDataUtils;
import evrarel.app.lock.applock.fingerprint.utils.ad.MyNativeAdUtils;
import evrarel.app.lock.applock.fingerprint.views.BatteryScreenSettingDataUtils;
import evrarel.app.lock.applock.fingerprint.views.LhBatteryViewHelp;

/**
 * The lock screen shown while charging: the battery and its percent, whether it charges, and an
 * ad. Unlock closes it; the settings button opens the locker's menu.
 */
public class ChargingLockActivity extends Activity implements View.OnClickListener {

    /**
     * True between onResume and onPause; the service then sends messages instead of starting it.
     */
    public static boolean isResumed = false;

    /**
     * Static so senders outside the activity reach the newest instance; each onCreate replaces
     * them, and they are null until the first onCreate.
     */
    private static Handler chargingStatusHandler;
    private static Handler lockHandler;

    /**
     * Holds the percent and charging state last shown on this screen.
     */
    private final BatteryInfo batteryInfo = new BatteryInfo();
    private final MyNativeAdUtils nativeAdUtils = new MyNativeAdUtils();
    private ResourceHelper res;
    private LhBatteryViewHelp batteryViewHelp;
    private ImageView flash;
    private TextView statusText;
    private View adLayout;

    /**
     * Messages 1 (power connected) and 2 (not connected), on the main looper.
     */
    public static Handler getChargingStatusHandler() {
        return chargingStatusHandler;
    }

    /**
     * Messages 9 (ads loaded) and 10 (remove the ad), on the main looper.
     */
    public static Handler getLockHandler() {
        return lockHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window appear above the keyguard instead of behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        res = ResourceHelper.getInstance(this);
        // Layout and view ids are resolved by name, so these names must match resources in the
        // app's package.
        setContentView(res.getLayoutId("charging_lock_activity"));
        flash = (ImageView) findViewById(res.getId("battery_flash"));
        statusText = (TextView) findViewById(res.getId("battery_status"));
        adLayout = findViewById(res.getId("ad_layout"));
        findViewById(res.getId("unlock")).setOnClickListener(this);
        findViewById(res.getId("settings")).setOnClickListener(this);

        // Handlers bound to the main looper run handleMessage on the UI thread, which is what lets
        // them touch views; any other message code is ignored.
        chargingStatusHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MyConstants.BatteryLocker.HanlderMsg.Status.isPowerConnected) {
                    showChargingStatus(true);
                } else if (msg.what == MyConstants.BatteryLocker.HanlderMsg.Status.notPowerConnected) {
                    showChargingStatus(false);
                }
            }
        };
        lockHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MyConstants.BatteryLocker.HanlderMsg.BatterScreen.fbAdLoadFinished) {
                    showAd();
                } else if (msg.what == MyConstants.BatteryLocker.HanlderMsg.BatterScreen.removeAds) {
                    adLayout.setVisibility(View.GONE);
                }
            }
        };

        // The percent is read once here: for example 57 gives the text 57% and a battery view
        // level of 57.
        batteryInfo.percent = MyBatteryLockDataUtils.getBatteryPercent(this);
        ((TextView) findViewById(res.getId("battery_percent"))).setText(batteryInfo.percent + "%");
        batteryViewHelp = new LhBatteryViewHelp((LhBatteryView) findViewById(res.getId("battery_view")), flash);
        batteryViewHelp.setLevel(batteryInfo.percent);
        batteryViewHelp.init(true);
        batteryViewHelp.start();
        // Must run after flash and statusText are found above, since it writes to both; a missing
        // extra counts as not charging.
        showChargingStatus(getIntent().getBooleanExtra(MyConstants.BatteryLocker.ReceiverExtra.powerConnect, false));

        nativeAdUtils.loadAds(this, "YOUR_FB_PLACEMENT_ID_1", MyConstants.AppConfig.MaxNativeAdsManagerLoadOneTime);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the existing instance updates the charging state without
        // rebuilding the screen.
        showChargingStatus(intent.getBooleanExtra(MyConstants.BatteryLocker.ReceiverExtra.powerConnect, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the battery animation started in onCreate.
        batteryViewHelp.end();
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by the ids looked up from the same resource names used in onCreate.
        if (v.getId() == res.getId("unlock")) {
            finish();
        } else if (v.getId() == res.getId("settings")) {
            BatteryScreenSettingDataUtils.init(this).showAtView(v);
        }
    }

    private void showChargingStatus(boolean charging) {
        // Keeps batteryInfo in step with the text and flash shown on screen.
        batteryInfo.batteryStatus = charging
                ? MyConstants.BatteryLocker.HanlderMsg.BatterScreen.BATTERY_STATUS_CHARGING
                : MyConstants.BatteryLocker.HanlderMsg.BatterScreen.BATTERY_STATUS_DISCHARGING;
        statusText.setText(res.getStringId(charging ? "charging_lock_charging" : "charging_lock_not_charging"));
        // INVISIBLE rather than GONE keeps the flash's space in the layout, so nothing shifts when
        // charging starts or stops.
        flash.setVisibility(charging ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the next loaded ad, unless the user removed ads or one was shown too recently.
     */
    private void showAd() {
        // If either check fails, the ad area is left as it is.
        if (!MyBatteryLockDataUtils.isAdNotRemovedByUser(this) || !MyBatteryLockDataUtils.isAdShowTimeOk(this)) {
            return;
        }
        NativeAdsManager manager = nativeAdUtils.getNativeAdsManager();
        // With no manager or no next ad, the screen stays unchanged and no show time is recorded.
        NativeAd ad = null == manager ? null : manager.nextNativeAd();
        if (null == ad) {
            return;
        }
        ((TextView) findViewById(res.getId("ad_title"))).setText(ad.getAdTitle());
        ((TextView) findViewById(res.getId("ad_body"))).setText(ad.getAdBody());
        ((TextView) findViewById(res.getId("ad_call_to_action"))).setText(ad.getAdCallToAction());
        adLayout.setVisibility(View.VISIBLE);
        // Stores this moment as the last lock ad show time in MyDataUtils.
        MyDataUtils.ActionTime.setLastLockAdShowTime(this);
    }
}
