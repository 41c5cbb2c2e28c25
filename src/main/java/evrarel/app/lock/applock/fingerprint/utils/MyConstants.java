package evrarel.app.lock.applock.fingerprint.utils;

/**
 * Shared constants in nested static classes: remote config key names, intent action and extra
 * names, handler message codes for the charging lock screen, ad placement settings, and analytics
 * event names. Senders and receivers must use the same constant; for example, LockScreenReceiver
 * sets the startservice action and LockScreenService.onStartCommand compares against it before
 * scheduling pushes.
 */
public final class MyConstants {

    public static final class AppConfig {
        public static final int MaxNativeAdsManagerLoadOneTime = 5;
    }

    public static final class UmengConfig {
        public static final class AppConfig {
            /**
             * Key names used with remote configuration; the times that MyBatteryLockDataUtils and
             * LockScreenService read through the config helper are treated as seconds and
             * multiplied by 1000.
             */
            public static final String root = "config";
            public static final String lock_after_launch = "lock_after_launch";
            public static final String lock_remove_ads_term = "lock_remove_ads_term";
            public static final String push_boost_interval = "push_boost_interval";
            public static final String push_boost_delay = "push_boost_delay";
            public static final String push_ad_deley = "push_ad_deley";
            public static final String push_ad_interval = "push_ad_interval";
        }
    }

    public static final class BatteryLocker {
        public static final class ReceiverExtra {
            /**
             * Boolean extra on the ChargingLockActivity intent: true when launched for power
             * connect or screen-on while charging, false for power disconnect.
             */
            public static final String powerConnect = "power_connect";
        }

        public static final class StatusType {
            /**
             * Battery no charging constant.
             */
            public final static int no_charge = 0;
            /**
             * Battery fast charging constant.
             */
            public final static int fast_charge = 1;
            /**
             * Battery full charging constant.
             */
            public final static int full_charge = 2;
            /**
             * Battery trickle charging constant.
             */
            public final static int trickle_charge = 3;
        }

        public static final class Action {
            /**
             * Custom action that marks a start command as one that should trigger doPush; a start
             * with any other action only registers the receivers.
             */
            public static final String startservice = "com.common.sdk.startservice";
        }

        public static final class HanlderMsg {
            public static final class Status {
                /**
                 * Sent with sendEmptyMessage to ChargingLockActivity's handler when it is already
                 * resumed, 1 for connect and 2 for disconnect.
                 */
                public static final int isPowerConnected = 1;
                public static final int notPowerConnected = 2;
            }

            /**
             * All codes in this class are distinct: 1 to 6 and 8 to 11.
             */
            public static final class BatterScreen {
                public static final int updateDate = 1;

                /**
                 * Values 2 to 5 equal the platform's BatteryManager.BATTERY_STATUS_* values for
                 * charging, discharging, not charging and full. The platform's unknown status is
                 * 1, which does not equal BATTERY_STATUS_UNKNOWN here (6).
                 */
                public static final int BATTERY_STATUS_CHARGING = 0X02;
                public static final int BATTERY_STATUS_DISCHARGING = 0X03;
                public static final int BATTERY_STATUS_NOT_CHARGING = 0X04;
                public static final int BATTERY_STATUS_FULL = 0X05;
                public static final int BATTERY_STATUS_UNKNOWN = 0X06;
                public static final int cacheImageDownloadFinished = 0x08;
                public static final int fbAdLoadFinished = 0x09;
                public static final int removeAds = 0x0A;

                public static final int admobAdLoadFinished = 0x0B;
            }
        }

        public static final class Setting {
            public static final String disableLocker = "disableLocker";
            public static final String removeAds = "removeAds";
        }
    }

    public static final class Config {
        public static final class Test {
            public static final boolean isTest = false;
            public static final boolean isLogOn = false;
        }
    }

    public static final class FB_Configs {
        public static final class Notify {
            public static final String ecpm = "YOUR_FB_NOTIFY_ECPM_PLACEMENT_ID";
            public static final String fillRate = "YOUR_FB_NOTIFY_FILLRATE_PLACEMENT_ID";
            /**
             * Notify and NotifyBoost use different notifyId values (2 and 1) and different cache
             * file names, so their values stay apart from each other.
             */
            public static final int notifyId = 2;
            public static final String cacheFileName = "fbad_Notify";
        }

        public static final class NotifyBoost {
            public static final String ecpm = "YOUR_FB_NOTIFY_BOOST_ECPM_PLACEMENT_ID";
            public static final String fillRate = "YOUR_FB_NOTIFY_BOOST_FILLRATE_PLACEMENT_ID";
            public static final int notifyId = 1;
            public static final String cacheFileName = "fbad_NotifyBoost";
        }

        public static final class Charging {
            public static final String ecpm = "YOUR_FB_CHARGING_ECPM_PLACEMENT_ID";
            public static final String fillRate = "YOUR_FB_CHARGING_FILLRATE_PLACEMENT_ID";
        }
    }

    public static final class UmEvent {
        public static final class Receiver {
            public static final class LockScreenReceiver {
                /**
                 * Event name that LockScreenReceiver passes to the analytics call for every
                 * broadcast it receives.
                 */
                public static final String onReceive = "LockScreenReceiver_onReceive";
            }

            public static final class PowerReceiver {
                /**
                 * Event name recorded by LockScreenService.startBatteryLock on every power connect
                 * or disconnect broadcast.
                 */
                public static final String onReceive = "PowerReceiver_onReceive";
            }

            public static final class BoostReceiver {
                public static final String onReceive = "BoostReceiver_onReceive";
            }
        }

        public static final class Service {
            public static final class LockScreen {
                /**
                 * Event name recorded by the service's screen receiver on every screen on or off
                 * broadcast.
                 */
                public static final String onReceive = "Service_LockScreen_onReceive";
            }
        }
    }
}
