/*
 * Callback contract for pushing ad results, ad stage events, a query ID, device info and
 * attribution info out as strings.
 */
package com.tool.myAd.listener;

public interface UnityAdBridgeListener {
    public void HandleAdResult(String result);
    public void HandleAdStageEvent(String stageType,String params );
    public void HandleGetQueryID(String queryID);

    public void HandleNotifyDeviceInfo(String deviceInfo);

    public void HandleTenJinAttributionInfo(String attributionInfo);


}
