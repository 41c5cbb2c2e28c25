/*
 * Builds the settings popup for the battery lock screen. getList makes two entries: disable locker
 * and remove ads. init wraps them in a BatteryScreenSettingPopupWindow and installs a click
 * handler. Disabling stores a switch and finishes the activity. Removing ads records the time,
 * notifies ChargingLockActivity's handler and toasts how many days until ads return. The item list
 * and both entries sit in static fields that each init call replaces.
 */
package evrarel.app.lock.applock.fingerprint.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.never.mylock.ResourceHelper;

import evrarel.app.lock.applock.fingerprint.activities.ChargingLockActivity;
import evrarel.app.lock.applock.fingerprint.data.SettingItemInfo;
import evrarel.app.lock.applock.fingerprint.utils.MyConstants;
import evrarel.app.lock.applock.fingerprint.utils.MyDataUtils;
import evrarel.app.lock.applock.fingerprint.utils.umeng.MyUmengConfigDataUtils;

import java.util.ArrayList;
import java.util.List;

public class BatteryScreenSettingDataUtils {
    /**
     * Read by the click listener at click time, so it holds whatever list the most recent init
     * built.
     */
    private static List<SettingItemInfo> itemLists;
    private static SettingItemInfo b_disable_locker;
    private static SettingItemInfo b_remove_ads;

    public static BatteryScreenSettingPopupWindow init(final Activity activity) {
        // Must be set before the popup is built so that list positions match the adapter's rows.
        itemLists = getList(activity);
        final BatteryScreenSettingPopupWindow popupWindow = new BatteryScreenSettingPopupWindow(activity, itemLists);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SettingItemInfo itemInfo = itemLists.get(position);
                String remove_ads_toast;//去广告成功后显示的toast提示

                // The constant is on the left, so an item with a null type falls through without
                // throwing.
                if (MyConstants.BatteryLocker.Setting.disableLocker.equals(itemInfo.type)) {
                    // The switch is persisted before finishing, so the closed lock screen stays
                    // disabled afterwards.
                    MyDataUtils.Switches.setChargingLockerDisabled(activity, true);
                    activity.finish();
                } else if (MyConstants.BatteryLocker.Setting.removeAds.equals(itemInfo.type)) {
                    //remove ads
                    MyDataUtils.ActionTime.setLastUserRemoveAdsTime(activity);
                    // tell the lock screen to drop its ad
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            ChargingLockActivity.getLockHandler().sendEmptyMessage(MyConstants.BatteryLocker.HanlderMsg.BatterScreen.removeAds);
                        }
                    };
                    handler.sendEmptyMessage(0);
                    int days = daysAfterWillShowAd(activity);
                    if (days > 0) {
                        // Builds the toast as first string, a space, the day count, then the
                        // second string. With the default config the count is 1.
                        remove_ads_toast = activity.getResources().getText(ResourceHelper.getInstance(activity).getStringId("battery_remove_ads_toast_first"))
                                + " " + days + activity.getResources().getText(ResourceHelper.getInstance(activity).getStringId("battery_remove_ads_toast_second"));
                        Toast.makeText(activity.getApplicationContext(), remove_ads_toast, Toast.LENGTH_SHORT).show();
                    }
                }

                // Reached for both entries. In the disable case the activity is already finishing.
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }

    private static int daysAfterWillShowAd(Context context) {
        // Converts the configured seconds to milliseconds, for example 86400 s to 86,400,000 ms.
        long interval = MyUmengConfigDataUtils.Config.getShowLockerAdAfterUserDisableTime(context) * 1000;
        final long MinInterval_DayMillis = 24 * 3600 * 1000;
        // Clamps to at least one day, so a configured 3600 s still reports 1 day.
        if(interval < MinInterval_DayMillis)
            interval = MinInterval_DayMillis;
        // Integer division truncates, so 129600 s (1.5 days) reports 1 day.
        return (int)(interval / MinInterval_DayMillis);
    }

    private static List<SettingItemInfo> getList(Context context) {
        List<SettingItemInfo> ret = new ArrayList<SettingItemInfo>();
        // Each call creates fresh entries and overwrites the static references.
        b_disable_locker = new SettingItemInfo();
        b_disable_locker.type = MyConstants.BatteryLocker.Setting.disableLocker;
        b_disable_locker.contentResId = ResourceHelper.getInstance(context).getStringId("battery_popup_menu_disable_locker");
        ret.add(b_disable_locker);
        b_remove_ads = new SettingItemInfo();
        b_remove_ads.type = MyConstants.BatteryLocker.Setting.removeAds;
        b_remove_ads.contentResId = ResourceHelper.getInstance(context).getStringId("battery_popup_menu_remove_ads");
        ret.add(b_remove_ads);
        return ret;
    }


}
