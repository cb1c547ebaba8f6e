// Stand-in for TopOn's custom content candidate (com.anythink.core.api.ATCustomContentInfo).
package com.anythink.core.api;

public class ATCustomContentInfo {
    final String contentId;
    private final Object customContentObject;

    public ATCustomContentInfo(String contentId, Object customContentObject) {
        this.contentId = contentId;
        this.customContentObject = customContentObject;
    }

    public Object getCustomContentObject() {
        return customContentObject;
    }
}
