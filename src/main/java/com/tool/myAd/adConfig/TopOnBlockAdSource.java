/*
 * TopOn ad source ids to exclude from bidding; the manager keeps them only when non-empty.
 */
package com.tool.myAd.adConfig;

public class TopOnBlockAdSource {
    public String[] adSourceIds;
}
