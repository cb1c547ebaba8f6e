package com.tool.myAd.adConfig;

/**
 * Shape of the JSON parsed by MyAdConfigManager.init; fields missing from the JSON stay null.
 */
public class MyAdConfig {

    public String topOnAppId;                           //注册 TopOn 的应用Id

    public String topOnAppKey;                          //注册 TopOn 的应用key

    public String maxAppKey;                            //注册 Max 的应用key

    public String ironSourceAppKey;                     //注册 ironSource 的应用key

    public MyAdBlockAdSource blockAdSource;         //设置 TopOn 屏蔽的平台

    public MyAdPlatformIdInfo MAX_ID;               //Max 广告id配置列表

    public MyAdPlatformIdInfo TOPON_ID;             //TopOn 广告id配置列表

    public String[] IRONSOURCE;               //ironSource 广告id配置列表

    public TopOnBidFactor bidFactor;                //TopOn 竞价浮动系数


}
