/*
 * Mutable record of one ad load and playback, filled by MyBiddingBase from extra data and SDK
 * callbacks and serialized with Gson for reporting. Every field except rewardInfo starts as an
 * empty string, zero or false.
 */
package com.tool.myAd.myBaseAd;

public class MyBiddingAdInfo {
    public boolean adResult;                                              // 播放结果
    public boolean rewardResult;                                          // 奖励状态
    public String platform;                                               // 广告平台
    public String adType;                                                 // 播放广告类型
    public String clickPos;                                               // 广告位
    /**
     * Boxed Boolean; setAdInfo reads it to choose between the INTER and Interstitial format
     * labels.
     */
    public Boolean isCoin;                                                  //是否在金库中播放
    public long st;
    public String scene;
    public String accessToken;                                            //唯一标识符,传递广告相关数据，点击，展示，打开等流程需要
    public String atid;                                                  //会话ID
    public long adBeginTS;                                                 //广告开始-时间戳
    public long adCloseTS;                                                 //广告关闭-时间戳
    public String tatid;                                                 //TopOn 展示ID

    public String rewardInfo;                                              //广告奖励信息

    /**
     * Overwritten by setAdInfo only when the SDK ecpm is positive; getECPM scales it by a bid
     * factor.
     */
    public double revenue;                                      // 用户当次的广告收益 ecpm 也是用这个收益
    public String adFormat;                            // 广告类型
    public String adSource;                             // 广告平台
    public String adUnitId;                              // 广告位id
    public String networkType;                         // 第三方广告平台/网络
    public String placementId;                         // 广告展示的placement

    public String errMessage;                                            // 播放广告错误信息

    public boolean isTimeOut;

    public MyBiddingAdInfo() {
        adResult = false;
        rewardResult = false;
        platform = "";
        adType = "";
        clickPos = "";
        isCoin = false;
        scene = "";
        accessToken = "";
        atid = "";
        adBeginTS = 0;
        adCloseTS = 0;
        st = 0;

        revenue = 0.0;
        adFormat = "";
        adSource = "";
        adUnitId = "";
        networkType = "";
        placementId = "";

        errMessage = "";
        isTimeOut = false;

        tatid = "";

    }
    /**
     * Resets every field to the constructor defaults and also sets rewardInfo to an empty string.
     * MyBiddingBase calls it in init and at the start of each loadAd, so it also drops the extra
     * data copied in by setExtraData.
     */
    public void clear(){
        adResult = false;
        rewardResult = false;
        platform = "";
        adType = "";
        clickPos = "";
        isCoin = false;
        st = 0;
        scene = "";
        accessToken = "";
        atid = "";
        adBeginTS = 0;
        adCloseTS = 0;

        revenue = 0.0;
        adFormat = "";
        adSource = "";
        adUnitId = "";
        networkType = "";
        placementId = "";

        rewardInfo = "";
        errMessage = "";
        isTimeOut = false;

        tatid = "";
    }

}
