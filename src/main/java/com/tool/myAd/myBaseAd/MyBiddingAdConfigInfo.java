/*
 * Plain holder for one platform's app credentials and per-format ad unit IDs, with every field
 * starting as an empty string.
 */
package com.tool.myAd.myBaseAd;

public class MyBiddingAdConfigInfo {
//    广告平台
    public String platformType;
//    appId and Sdk key
    public String id;
    public String key;
    public String videoId;
    public String interstitialId;
    public String bannerId;

    public String splashId;

    public MyBiddingAdConfigInfo() {
        platformType = "";
        id = "";
        key = "";
        videoId = "";
        interstitialId = "";
        bannerId = "";
        splashId = "";
    }

    /**
     * Blanks the four ad unit IDs but keeps platformType, id and key.
     */
    public void clearID(){
        videoId= "";
        interstitialId= "";
        bannerId= "";
        splashId= "";
    }
}
