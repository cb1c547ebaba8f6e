/*
 * A one-method listener type, so a lambda can receive the string result.
 */
package com.tool.myCallback;

/**
 * Hands one string result back to the caller.
 */
public interface MySingleStringCallback {
    void onCallback(String result);
}
