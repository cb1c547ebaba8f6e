/*
 * Single static request object that MyRPBridge clears and refills for each report.
 */
package com.tool.myRP;

import com.tool.myRP.rpRequest.MyRewardRequestData;

public class MyRPData {
    public static MyRewardRequestData rewardRequestData = new MyRewardRequestData();
}
