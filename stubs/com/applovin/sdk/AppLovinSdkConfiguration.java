// Stand-in for AppLovin's SDK configuration (com.applovin.sdk): the consent geography is GDPR for a
// device locale in the EU or EEA, OTHER elsewhere.
package com.applovin.sdk;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AppLovinSdkConfiguration {
    /**
     * UNKNOWN is missing here; MAX's enum also has UNKNOWN.
     */
    public enum ConsentFlowUserGeography { GDPR, OTHER }

    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
            "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE", "IS", "LI", "NO");

    public ConsentFlowUserGeography getConsentFlowUserGeography() {
        return EEA.contains(Locale.getDefault().getCountry())
                ? ConsentFlowUserGeography.GDPR : ConsentFlowUserGeography.OTHER;
    }
}
