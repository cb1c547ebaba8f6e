// Stand-in for TopOn's show options (com.anythink.core.api.ATShowConfig): only the custom extra.
package com.anythink.core.api;

public class ATShowConfig {
    private final String customExt;

    private ATShowConfig(String customExt) {
        this.customExt = customExt;
    }

    public static class Builder {
        private String customExt = "";

        public Builder showCustomExt(String ext) {
            customExt = ext;
            return this;
        }

        public ATShowConfig build() {
            return new ATShowConfig(customExt);
        }
    }
}
