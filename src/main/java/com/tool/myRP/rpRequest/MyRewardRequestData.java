/*
 * Fields of one reward report, which Gson serializes and MyRPBridge encrypts.
 */
package com.tool.myRP.rpRequest;

public class MyRewardRequestData {
    // 广告预估价格
    public float ecpm;

    // 广告位id
    public String atid;

    // 理论广告id
    public String auid;

    // 广告开始 时间戳
    public long pbTs;

    // 广告关闭 时间戳
    public long peTs;

    // 广告播放时长
    public long pDur;

    // 广告平台【"TopOn","Max"】
    public String adPlatform;

    // 广告网络
    public String adNetwork;

    // 用户来源
    public String userSrc;

    // 最后一次点击，XY值 只上报一条数据为最终值
    public String lastC;

    // 游戏业务场景code
    public String scene;

    // 模型dau的唯一随机数
    public String tatid;

    // 广告格式
    public String adFormat;

    /**
     * Resets scene to COMMON, the numbers to 0 and the listed strings to empty. Because of this, a
     * platform matching neither ecpm branch in requestReward sends an ecpm of 0.
     */
    public void clear() {
        this.scene = "COMMON";

        this.ecpm = 0;
        this.atid = "";
        this.auid = "";
        this.pbTs = 0;
        this.peTs = 0;
        this.pDur = 0;
        this.adPlatform = "";
        this.adNetwork = "";
        this.userSrc = "";
        this.lastC = "";
        this.tatid = "";
    }
}
