package com.example.strings;

/**
 * The notice entry's texts and defaults; {@code com.hn.union.notice.Entry} completes them from its init params.
 */
public final class NoticeConfig {
    /** The notice only shows a dialog: it needs no permission. */
    public static String[] permissions = {};

    public static String title = "Notice";
    /** Set by the entry from its mode (or its params). */
    public static String message;
    public static String detail = "Please read this notice before you play.";
    /** Put before the detail when the app is debuggable ({@link NoticeUtils#hasFlagCtx}). */
    public static String detailPrefix = "[debug] ";

    public static String defaultAppName = "Game";
    public static String defaultNoticeTitle = "Notice";

    public static String modeOneMessage = "Notice message 1";
    public static String modeTwoMessage = "Notice message 2";
    public static String modeThreeMessage = "Notice message 3";
    public static String modeFourMessage = "Notice message 4";
    public static String modeFiveMessage = "Notice message 5";
    public static String modeSixMessage = "Notice message 6";
    public static String modeSevenMessage = "Notice message 7";
    public static String modeEightMessage = "Notice message 8";

    public static String modeTwoPrefix = "[debug 2] ";
    public static String modeThreePrefix = "[debug 3] ";
    public static String modeFourPrefix = "[debug 4] ";
    public static String modeFivePrefix = "[debug 5] ";
    public static String modeSixPrefix = "[debug 6] ";
    public static String modeSevenPrefix = "[debug 7] ";
    public static String modeEightPrefix = "[debug 8] ";

    public static String modeOneDetail = "Notice detail 1";
    public static String modeTwoDetail = "Notice detail 2";
    public static String modeThreeDetail = "Notice detail 3";
    public static String modeFourDetail = "Notice detail 4";
    public static String modeFiveDetail = "Notice detail 5";
    public static String modeSixDetail = "Notice detail 6";
    public static String modeSevenDetail = "Notice detail 7";
    public static String modeEightDetail = "Notice detail 8";

    private NoticeConfig() {
    }
}
