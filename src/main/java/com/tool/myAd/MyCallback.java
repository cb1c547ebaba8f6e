/*
 * Single-method callback that hands a MyBiddingAdInfo to its receiver; here it is used for ad
 * starts.
 */
package com.tool.myAd;

import com.tool.myAd.myBaseAd.MyBiddingAdInfo;

public interface MyCallback {
    void callback(MyBiddingAdInfo info);
}
