package com.tool.myShuzi;

/**
 * Plain holder of public fields, all null until assigned.
 */
public class ShuziOptMsgData {
    // 归因的渠道ID
    public String rid;
    public String atid;
    // Android ID
    public String androidid;
    // 渠道包名
    public String pkg;

    // 激活场景
    public String scene;
}
