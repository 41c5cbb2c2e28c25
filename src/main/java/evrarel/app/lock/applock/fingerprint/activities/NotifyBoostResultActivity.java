/*
 * Kills the background processes of other apps' packages on a worker thread, then shows the count
 * and a cached ad. A static volatile flag is raised on the UI thread before the worker starts and
 * cleared on the UI thread when the result is posted back, so other code can ask through
 * isNotCleaning whether a boost is still running. While the worker runs, the screen shows a
 * cleaning message.
 */
package evrarel.app.lock.applock.fingerprint.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.never.mylock.ResourceHelper;

import evrarel.app.lock.applock.fingerprint.utils.MyConstants;
import evrarel.app.lock.applock.fingerprint.utils.log.MyLogUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Opened from the boost notification: closes the background processes of the other apps, then
 * shows how many it closed, with the ad cached for the boost.
 */
public class NotifyBoostResultActivity extends Activity {

    /**
     * Volatile so a read on another thread sees the latest value; only this activity changes it.
     */
    private static volatile boolean cleaning = false;

    /**
     * False while a boost is closing processes; the charging locker waits for it.
     */
    public static boolean isNotCleaning() {
        return !cleaning;
    }

    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ResourceHelper res = ResourceHelper.getInstance(this);
        setContentView(res.getLayoutId("notify_boost_result"));
        resultText = (TextView) findViewById(res.getId("boost_result"));
        resultText.setText(res.getStringId("boost_result_cleaning"));

        cleaning = true;
        // The process scan and kills run off the UI thread; only the result goes back through
        // runOnUiThread, because views must be changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int closed = killBackgroundProcesses();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cleaning = false;
                        // The closed-count string is formatted with the count, e.g. a count of 3
                        // fills its format argument with 3.
                        resultText.setText(getString(res.getStringId("boost_result_closed"), closed));
                        NotifyAdActivity.showCachedAd(NotifyBoostResultActivity.this,
                                MyConstants.FB_Configs.NotifyBoost.cacheFileName);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns how many packages, other than this app, had their background processes killed.
     */
    private int killBackgroundProcesses() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        Set<String> closed = new HashSet<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null; then nothing is killed and 0 is returned.
        if (null != processes) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (null == process.pkgList) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    // The set makes each package count and be killed once even when it appears in
                    // several processes; for processes listing [a, b], [a] and this app, the
                    // result is 2.
                    if (!pkg.equals(getPackageName()) && closed.add(pkg)) {
                        am.killBackgroundProcesses(pkg);
                    }
                }
            }
        }
        log("killBackgroundProcesses", "closed=" + closed.size());
        return closed.size();
    }

    private static void log(String methodName, String msg) {
        MyLogUtils.log("NotifyBoostResultActivity", methodName, msg);
    }
}
