package evrarel.app.lock.applock.fingerprint.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.umeng.analytics.MobclickAgent;

import evrarel.app.lock.applock.fingerprint.activities.ChargingLockActivity;
import evrarel.app.lock.applock.fingerprint.activities.NotifyBoostResultActivity;
import evrarel.app.lock.applock.fingerprint.utils.MyBatteryLockDataUtils;
import evrarel.app.lock.applock.fingerprint.utils.MyConstants;
import evrarel.app.lock.applock.fingerprint.utils.MyDataUtils;
import evrarel.app.lock.applock.fingerprint.utils.MyDeviceUtils;
import evrarel.app.lock.applock.fingerprint.utils.MyPhoneStatusUtils;
import evrarel.app.lock.applock.fingerprint.utils.log.MyLogUtils;
import evrarel.app.lock.applock.fingerprint.utils.push.MyNotifyUtils;
import evrarel.app.lock.applock.fingerprint.utils.umeng.MyUmengConfigDataUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps two runtime broadcast receivers alive for screen and power events, and schedules delayed
 * boost and ad pushes when started with the startservice action. onStartCommand tries to register
 * both receivers on every start, but the static fields make registration happen only once until
 * onDestroy clears them. Power connect and disconnect events go to startBatteryLock, which opens
 * ChargingLockActivity or updates it when every gate passes. Screen-on events go to
 * MyBatteryLockDataUtils.checkTheLockScreenStatus. Each receiver path records an analytics event
 * describing the decision it took.
 */
public class LockScreenService extends Service {

    /**
     * Static, so the registered receivers are shared across service instances in the process; null
     * means not registered, and the register methods create and register a receiver only while the
     * field is null.
     */
    private static BroadcastReceiver screenReceiver;
    private static BroadcastReceiver powerReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stores a launch time through MyDataUtils; isLaunchTimeOk later reads the first-launch
        // time from MyDataUtils and keeps the charging lock off until the configured interval
        // after it has passed.
        MyDataUtils.ActionTime.setFirstLaunchTime(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        //注册广播接收器
        registerScreenReceiver(this);
        // Registration comes before the action check, so the receivers are restored even when the
        // intent is null or carries another action.
        registerPowerReceiver(this);

        String action = "";
        // A START_STICKY service that the system recreates may receive a null intent; action then
        // stays empty and no push is scheduled.
        if(null != intent) {
            action = intent.getAction();
        }

        if(MyConstants.BatteryLocker.Action.startservice.equals(action)){
            doPush();
        }

        // START_STICKY asks the system to recreate the service after it is killed, which brings
        // the runtime receivers back.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(screenReceiver);
            unregisterReceiver(powerReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // allow the receivers to be registered again when the service restarts
        screenReceiver = null;
        powerReceiver = null;
    }

    /**
     * Posts two independent delayed tasks on the main thread, one for the boost push and one for
     * the ad push. Each configured delay is in seconds and is multiplied by 1000L to get
     * milliseconds as a long, e.g. a delay of 30 gives 30,000 ms. Neither task waits for the
     * other.
     */
    private void doPush() {

        //提升推送
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The application context is used so the push does not depend on this service
                // instance still running.
                MyNotifyUtils.pushBoostClean(getApplicationContext());
            }
        }, MyUmengConfigDataUtils.Config.getPushBoostDelay(LockScreenService.this) * 1000L);

        //广告推送
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyNotifyUtils.pushAd(getApplicationContext());
            }
        }, MyUmengConfigDataUtils.Config.getPushAdDeley(LockScreenService.this) * 1000L);
    }

    //注册电源充电接收器
    private void registerPowerReceiver(Context ctx) {
        try {
            if(null == powerReceiver) {
                // The receiver only forwards the action; all gating and launching is done in
                // startBatteryLock.
                powerReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();

                        startBatteryLock(context, action);
                    }
                };

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
                intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
                // Registered on the service context, so power events arrive only while this
                // registration is active; it is removed in onDestroy.
                ctx.registerReceiver(powerReceiver, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注册锁屏接收器
    private void registerScreenReceiver(Context ctx) {
        try {
            if(null == screenReceiver) {
                screenReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Map<String,String> umengMap  = new HashMap<>();

                        String action = intent.getAction();

                        umengMap.put("action",action);

                        // A true result is read as not being in a phone call; the analytics
                        // "calling" value is stored as its inverse.
                        boolean isNotPhoneCalling = MyPhoneStatusUtils.isCanStartBatteryLock(ctx);

                        umengMap.put("calling",isNotPhoneCalling ? "false" : "true");

                        log("onReceive", action);

                        // Only screen-on outside a call runs the lock check; screen-off is
                        // recorded with willCheck false and nothing else happens.
                        if(Intent.ACTION_SCREEN_ON.equals(action)) {

                            if(isNotPhoneCalling) {
                                umengMap.put("willCheck","true");
                                // Passes the service context captured by the register method, not
                                // the receiver's context argument.
                                MyBatteryLockDataUtils.checkTheLockScreenStatus( ctx);
                            } else {
                                umengMap.put("willCheck","false");
                            }
                        } else {

                            umengMap.put("willCheck","false");
                        }

                        //友盟统计
                        MobclickAgent.onEvent(context, MyConstants.UmEvent.Service.LockScreen.onReceive, umengMap);
                    }
                };

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                ctx.registerReceiver(screenReceiver, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the charging lock screen on power connect or disconnect when every gate passes: window
     * height strictly above 780, locker not disabled, launch interval elapsed, no cleaning in
     * progress, and no phone call. If the activity is already resumed, it sends a status message
     * to the activity's handler instead of starting it again. The analytics "open" value ends as
     * false when a gate fails, new for a fresh start, or restart for a handler message; for
     * example, a POWER_CONNECTED event with the activity not resumed sets "true" and then
     * overwrites it with "new".
     */
    private void startBatteryLock(Context ctx, String action) {

        int window_height = MyDeviceUtils.shared(ctx).getWindowHeight(ctx);

        Map<String,String> umengMap  = new HashMap<>();
        umengMap.put("action",action);

        boolean isNotPhoneCalling = MyPhoneStatusUtils.isCanStartBatteryLock(ctx);
        umengMap.put("calling",isNotPhoneCalling ? "false" : "true");

        // This height test is strict, so a height of exactly 780 fails here but passes the >= test
        // in checkTheLockScreenStatus.
        if (window_height > 780
                && !MyDataUtils.Switches.isChargingLockerDisabled(ctx)
                && MyBatteryLockDataUtils.isLaunchTimeOk(ctx)
                && NotifyBoostResultActivity.isNotCleaning()
                && isNotPhoneCalling) {

            umengMap.put("open","true");

            if (Intent.ACTION_POWER_CONNECTED.equals(action)) {

                // isResumed is a static flag on the activity; it decides between starting a new
                // activity and messaging the running one.
                if(!ChargingLockActivity.isResumed) {
                    Intent intent = new Intent(ctx, ChargingLockActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // receiver inside a service, not from an activity; SINGLE_TOP reuses an
                    // instance that is already on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The extra tells the activity whether power was connected; here it is true,
                    // and the disconnect branch below passes false.
                    intent.putExtra(MyConstants.BatteryLocker.ReceiverExtra.powerConnect, true);
                    ctx.startActivity(intent);

                    umengMap.put("open","new");
                } else {

                    // getChargingStatusHandler must return a live handler whenever isResumed is
                    // true, or this call fails.
                    ChargingLockActivity.getChargingStatusHandler().sendEmptyMessage(MyConstants.BatteryLocker.HanlderMsg.Status.isPowerConnected);
                    umengMap.put("open","restart");
                }
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {

                if(!ChargingLockActivity.isResumed) {

                    Intent intent = new Intent(ctx, ChargingLockActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra(MyConstants.BatteryLocker.ReceiverExtra.powerConnect, false);
                    ctx.startActivity(intent);

                    umengMap.put("open","new");
                } else {

                    ChargingLockActivity.getChargingStatusHandler().sendEmptyMessage(MyConstants.BatteryLocker.HanlderMsg.Status.notPowerConnected);
                    umengMap.put("open","restart");
                }
            }
        } else {
            umengMap.put("open","false");
        }

        //友盟统计
        MobclickAgent.onEvent(ctx, MyConstants.UmEvent.Receiver.PowerReceiver.onReceive, umengMap);
    }

    private static void log(String methodName, String msg) {
        MyLogUtils.log("LockScreenService", methodName, msg);
    }
}
