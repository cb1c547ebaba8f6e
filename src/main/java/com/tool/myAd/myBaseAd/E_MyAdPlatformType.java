/*
 * Mediation platforms; names are compared with config platformType strings and parsed back with
 * Enum.valueOf.
 */
package com.tool.myAd.myBaseAd;

public enum E_MyAdPlatformType {
    TopOn,
    Max,
}
