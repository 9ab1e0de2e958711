package com.nordevia.iz.bb.ad;

/**
 * Takes the reports of the ads' shows and clicks.
 */
public class AdSdkLoader {
    private static final AdSdkLoader instance = new AdSdkLoader();

    public static AdSdkLoader getInstance() {
        return instance;
    }

    public void reportShow(String adType, String slotId, AdInfo info) {
        Logger.info("show " + adType + " " + slotId);
    }

    public void reportClick(String adType, String slotId, AdInfo info) {
        Logger.info("click " + adType + " " + slotId);
    }
}
