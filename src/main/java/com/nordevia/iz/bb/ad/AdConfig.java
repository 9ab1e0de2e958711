package com.nordevia.iz.bb.ad;

public class AdConfig {
    // paints the ad containers to see them while debugging
    public static boolean debugBackground = false;
}
