/*
 * Ad lifecycle stages passed to adStageEvent when an ad is clicked or shown.
 */
package com.tool.myAd.myBaseAd;

public enum E_MyAdStageType {
    click,                                               // 点击
    show,                                                // 展示
}
