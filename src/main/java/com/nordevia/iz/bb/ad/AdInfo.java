package com.nordevia.iz.bb.ad;

/**
 * What is reported of a shown or clicked ad.
 */
public class AdInfo {
    public String slotId;

    public static AdInfo fromRequest(AdRequest request) {
        AdInfo info = new AdInfo();
        info.slotId = request.getSlotId();
        return info;
    }
}
