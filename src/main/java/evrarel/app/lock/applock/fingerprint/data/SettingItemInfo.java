/*
 * Mutable holder for one settings row: icon and text resource ids plus a type string.
 */
package evrarel.app.lock.applock.fingerprint.data;

public class SettingItemInfo {
    public int iconResId;
    public int contentResId;
    public String type;
}
