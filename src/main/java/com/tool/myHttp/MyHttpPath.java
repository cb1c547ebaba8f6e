/*
 * Base URL and reward path that MyRPBridge joins into one request URL.
 */
package com.tool.myHttp;

public class MyHttpPath {
    public static String Path_Base = "https://app.sample-host.example";
    public static String Path_Reward_Imp = "/reward/imp";
}
