/*
 * Base for MAX ad types, holding custom data and its encrypted string form that subclasses pass
 * when showing.
 */
package com.tool.myAd.myMax;

import com.tool.myAd.myBaseAd.MyBiddingBase;

public abstract class MyMaxBiddingBase  extends MyBiddingBase {
	//커스텀 데이터
	protected String _strCustomData = "";
	protected MyMaxCustomData _customData = new MyMaxCustomData();

	@Override
	public boolean isReady(){
		return super.isReady();
	}
	protected void loadAd(){super.loadAd();};
}
