/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.ImpressionListener (an ad service, not
 * rebuilt here). The stand-in never logs an impression.
 */
package com.facebook.ads;

public interface ImpressionListener {
    void onLoggingImpression(Ad ad);
}
