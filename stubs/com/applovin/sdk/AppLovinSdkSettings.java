// Stand-in for AppLovin's SDK settings (com.applovin.sdk): nothing is read from it here.
package com.applovin.sdk;

public class AppLovinSdkSettings {
}
