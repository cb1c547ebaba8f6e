/*
 * Extra values sent with an ad request; the constructor starts the strings empty rather than null,
 * with isCoin false and st zero.
 */
package com.tool.myAd.adConfig;

public class MyAdExtraData {

    // 点位标识
    public String clickPos;
    // 场景标识
    public String scene;
    // 用户令牌
    public String accessToken;
    // 是否为金币任务
    public boolean isCoin;
    public long st;

    public MyAdExtraData() {
        clickPos = "";
        scene = "";
        accessToken = "";
        isCoin = false;
        st = 0;
    }

}
