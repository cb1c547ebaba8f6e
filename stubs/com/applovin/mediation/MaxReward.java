// Stand-in for AppLovin MAX's reward (com.applovin.mediation.MaxReward).
package com.applovin.mediation;

/**
 * Empty here, unlike MAX's reward, which has a label and an amount.
 */
public class MaxReward {
}
