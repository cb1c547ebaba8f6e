package com.tool.myAd.myMax;

/**
 * Serialized to JSON and encrypted, then passed to MAX on show.
 */
public class MyMaxCustomData {
    public String androidid; //android id
    public int vc; //version code
    public String bundle; //bundle
    public long ts; //timestamp
    public String atid; //개별 광고 아이디
}
