/*
 * Mutable holder pairing a battery percentage with an integer status code.
 */
package evrarel.app.lock.applock.fingerprint.data;

public class BatteryInfo {
    public int percent ;
    public int batteryStatus;
}
