/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.AdSettings (an ad service, not rebuilt
 * here). Test devices only matter to the real network, so they are ignored.
 */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
