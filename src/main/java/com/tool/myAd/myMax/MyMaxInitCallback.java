/*
 * Callback run once MAX SDK initialization and the GDPR consent check finish.
 */
package com.tool.myAd.myMax;

public interface MyMaxInitCallback {
    void onResult();
}
