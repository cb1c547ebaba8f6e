/*
 * Holds the TopOn block list read from the JSON config's blockAdSource field.
 */
package com.tool.myAd.adConfig;

public class MyAdBlockAdSource {

    public TopOnBlockAdSource TOPON;

}
