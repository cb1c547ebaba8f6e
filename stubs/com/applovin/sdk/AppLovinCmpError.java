// Stand-in for AppLovin's consent flow error (com.applovin.sdk).
package com.applovin.sdk;

public class AppLovinCmpError {
    private final String cmpMessage;

    public AppLovinCmpError(String cmpMessage) {
        this.cmpMessage = cmpMessage;
    }

    public String getCmpMessage() {
        return cmpMessage;
    }
}
