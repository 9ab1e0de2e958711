package com.nordevia.iz.bb.ad;

/**
 * Takes the shows and clicks of the ads and counts them per slot for the day (DailyCounter).
 */
public class AdSdkLoader {
    private static final AdSdkLoader instance = new AdSdkLoader();

    public static AdSdkLoader getInstance() {
        return instance;
    }

    public void reportShow(String adType, String slotId, AdInfo info) {
        Logger.info("show " + adType + " " + slotId);
        DailyCounter.incrementCount(AdManager.getCurrentActivity(), slotId);
    }

    public void reportClick(String adType, String slotId, AdInfo info) {
        Logger.info("click " + adType + " " + slotId);
        DailyCounter.incrementSecondaryCount(AdManager.getCurrentActivity(), slotId);
    }
}
