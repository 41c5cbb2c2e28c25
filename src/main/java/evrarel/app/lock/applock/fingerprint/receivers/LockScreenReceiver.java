/*
 * Turns system broadcasts into starts of LockScreenService and records an analytics event for each
 * broadcast received. Only ACTION_USER_PRESENT starts the service, using the startservice action
 * so that the service schedules its delayed pushes. Screen on and off, and any other action, are
 * only recorded with startService set to false.
 */
package evrarel.app.lock.applock.fingerprint.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import evrarel.app.lock.applock.fingerprint.services.LockScreenService;
import evrarel.app.lock.applock.fingerprint.utils.MyConstants;
import evrarel.app.lock.applock.fingerprint.utils.log.MyLogUtils;

import java.util.HashMap;
import java.util.Map;

public class LockScreenReceiver extends BroadcastReceiver {

    public void onReceive(Context ctx, Intent intent) {

        Map<String,String> umengMap  = new HashMap<>();

        String action = intent.getAction();
        umengMap.put("action",action);

        // The service intent is built for every broadcast but is sent only in the USER_PRESENT
        // branch; its action must match the one LockScreenService.onStartCommand tests before
        // calling doPush.
        Intent theIntent = new Intent(ctx, LockScreenService.class);
        theIntent.setAction(MyConstants.BatteryLocker.Action.startservice);

        log("onReceive"  ,"1111"+ action);

        if(Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
            umengMap.put("startService","false");
        } else if(Intent.ACTION_USER_PRESENT.equals(action)) {
            log("onReceive"  ,"");
            // Each unlock sends a new start command, so the service schedules a new pair of
            // delayed pushes every time the user unlocks.
            ctx.startService(theIntent);

            umengMap.put("startService","true");
        } else {
            umengMap.put("startService","false");
        }

        //友盟统计
        MobclickAgent.onEvent(ctx, MyConstants.UmEvent.Receiver.LockScreenReceiver.onReceive, umengMap);
    }

    private static void log(String methodName, String msg) {
        MyLogUtils.log("LockScreenReceiver", methodName, msg);
    }

}
