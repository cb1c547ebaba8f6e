/*
 * A plain data holder. MyDeviceHandler.init fills androidId, bundle, vc, vn and ifa, and the other
 * fields keep Java defaults (null or 0) until something assigns them.
 */
package com.tool.myDevice.device;

/**
 * Device info sent to Unity as JSON and, encrypted, in the reward request URL. Gson serializes the
 * fields by name.
 */
public class MyDeviceInfo {
    public String androidId;    // Android ID
    public String bundle;       // 包名
    public int vc;              // version code
    public String vn;           // version name
    /**
     * Holds an empty string, never null, when the id lookup throws, so Gson still writes the
     * field.
     */
    public String ifa;          // 广告id
    public long ts;             // 时间戳
    public String smdid;        // 数盟 query id
    public long st;
    public String tedid;        // rpAppId@ifa
    public String vs;           // 签名
    public int ue;              // 模拟器 1, 真机 0
    public String os;
}
