/*
 * Shared parent of the TopOn units. It holds the custom data object, which is reused across shows,
 * and its encrypted string. The overrides only pass through to the base.
 */
package com.tool.myAd.myTopOn;

import com.tool.myAd.myBaseAd.MyBiddingBase;

public abstract class MyTopOnBiddingBase extends MyBiddingBase {

    protected String _strCustomData = "";
    protected MyTopOnCustomData _customData = new MyTopOnCustomData();

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    protected void loadAd() {
        super.loadAd();
    }

    @Override
    public double getECPM() {
        return super.getECPM();
    }

}
