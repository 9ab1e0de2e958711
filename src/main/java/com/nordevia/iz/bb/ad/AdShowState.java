package com.nordevia.iz.bb.ad;

public class AdShowState {
    // when the last timed ad was shown (System.currentTimeMillis)
    public static long lastShowTime;
}
