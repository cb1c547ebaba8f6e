// Stand-in for TopOn's splash dismiss details (com.anythink.splashad.api).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
