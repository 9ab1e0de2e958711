package com.nordevia.iz.bb.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Per-day counters and flags stored in shared preferences.
 */
public class DailyCounter {

    public static final int ZERO = 0;

    public static final String logPrefix = StringDecoder2.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String prefsName = new String(Base64.decode(
            "bm9yZGV2aWFfZGFpbHk=",
            Base64.DEFAULT
    ));

    public static final String countPrefix =
            prefsName + "_count_";

    public static final String altCountPrefix =
            countPrefix + "total_";

    public static final String flagPrefix =
            prefsName + "_flag_";

    public static final String secondaryFlagPrefix =
            flagPrefix + "second_";

    public static final String dateKey =
            prefsName + "_date";

    public static final String enabledKey = new String(Base64.decode(
            "ZW5hYmxlZA==",
            Base64.DEFAULT
    ));

    public static final String valuePrefix =
            secondaryFlagPrefix + "value_";

    /**
     * Handle date changes and reset counters
     */
    public static void rollDate(Context ctx) {
        try {
            String storedDate = PrefsReader.readString(ctx, prefsName, dateKey, null, ZERO);
            Date nowDate = new Date();
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(nowDate);

            if (TextUtils.isEmpty(storedDate)) {
                Logger.log(StringDecoder2.decode(
                        new byte[]{},
                        new byte[]{}
                ) + currentDate);
                PrefsWriter.putString(ctx, prefsName, dateKey, currentDate, ZERO);
                return;
            }

            if (storedDate.equals(currentDate)) {
                Logger.log(StringDecoder2.decode(
                        new byte[]{},
                        new byte[]{}
                ) + currentDate);
                return;
            }

            SharedPreferences preferences = ctx.getSharedPreferences(prefsName, ZERO);
            Map<String, ?> allEntries = preferences.getAll();

            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();

                if (!TextUtils.isEmpty(key) &&
                        (key.contains(countPrefix) || key.contains(altCountPrefix))) {
                    Logger.log(StringDecoder2.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + key + StringDecoder2.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + value);
                    PrefsWriter.put(ctx, prefsName, key, ZERO, ZERO);
                }
            }

            PrefsWriter.putString(ctx, prefsName, dateKey, currentDate, ZERO);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ratio of the second counter to the first, as a percentage
     */
    public static float getRatio(Context ctx, String identifier) {
        if (ctx == null || TextUtils.isEmpty(identifier)) {
            Logger.log(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return 0.0f;
        }

        int viewCount = getCount(ctx, identifier);
        int clickCount = getTotal(ctx, identifier);

        if (viewCount == ZERO || clickCount == ZERO) {
            return 0.0f;
        }

        float ratio = 1.0f * clickCount / viewCount * 1.0f * 100;

        Logger.log(logPrefix + identifier + StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ) + ratio);

        return ratio;
    }

    public static int getCount(Context ctx, String identifier) {
        if (ctx == null || TextUtils.isEmpty(identifier)) {
            Logger.log(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return 0;
        }

        int count = PrefsReader.readInt(ctx, prefsName, countPrefix + identifier, ZERO, ZERO);

        Logger.log(logPrefix + identifier + StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ) + count);

        return count;
    }

    public static int getTotal(Context ctx, String identifier) {
        if (ctx == null || TextUtils.isEmpty(identifier)) {
            Logger.log(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return 0;
        }

        int total = PrefsReader.readInt(ctx, prefsName, altCountPrefix + identifier, ZERO, ZERO);

        Logger.log(logPrefix + identifier + StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ) + total);

        return total;
    }

    public static boolean isEnabled(Context ctx) {
        if (ctx == null) {
            Logger.log(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return false;
        }

        return PrefsReader.readInt(ctx, prefsName, enabledKey, ZERO, ZERO) == 1;
    }

    public static void enable(Context ctx) {
        if (ctx == null) {
            Logger.log(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return;
        }
        PrefsWriter.put(ctx, prefsName, enabledKey, 1, ZERO);
    }

    public static int getValue(Context ctx, String identifier, int defaultValue) {
        if (ctx == null || TextUtils.isEmpty(identifier)) {
            Logger.log(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return defaultValue;
        }

        int value = PrefsReader.readInt(ctx, prefsName, valuePrefix + identifier, defaultValue, ZERO);

        Logger.log(logPrefix + identifier + StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ) + value);

        return value;
    }

    public static boolean exceedsRatio(Context ctx, String identifier, int threshold) {
        float ratio = getRatio(ctx, identifier);

        if (threshold > ratio) {
            Logger.log(logPrefix + identifier + StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return true;
        } else {
            Logger.log(logPrefix + identifier + StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return false;
        }
    }

    public static void setCount(Context ctx, String identifier, int value) {
        if (ctx == null || TextUtils.isEmpty(identifier)) {
            Logger.log(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return;
        }

        Logger.log(logPrefix + identifier + StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ) + value);

        PrefsWriter.put(ctx, prefsName, valuePrefix + identifier, value, ZERO);
    }

    public static void setFlag(Context ctx, String identifier, boolean isSet) {
        if (ctx == null || TextUtils.isEmpty(identifier)) {
            Logger.log(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return;
        }
        PrefsWriter.put(ctx, prefsName, flagPrefix + identifier, isSet, ZERO);
    }

    public static void setSecondaryFlag(Context ctx, String identifier, boolean isSet) {
        if (ctx == null || TextUtils.isEmpty(identifier)) {
            Logger.log(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return;
        }
        PrefsWriter.put(ctx, prefsName, secondaryFlagPrefix + identifier, isSet, ZERO);
    }

    public static boolean isFlagSet(Context ctx, String identifier) {
        if (ctx == null || TextUtils.isEmpty(identifier)) {
            Logger.log(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return false;
        }
        return PrefsReader.readBoolean(ctx, prefsName, flagPrefix + identifier, false, ZERO);
    }

    public static boolean isSecondaryFlagSet(Context ctx, String identifier) {
        if (ctx == null || TextUtils.isEmpty(identifier)) {
            Logger.log(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return false;
        }
        return PrefsReader.readBoolean(ctx, prefsName, secondaryFlagPrefix + identifier, false, ZERO);
    }

    public static void incrementSecondaryCount(Context ctx, String identifier) {
        if (ctx == null || TextUtils.isEmpty(identifier)) {
            Logger.log(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return;
        }
        int current = PrefsReader.readInt(ctx, prefsName, altCountPrefix + identifier, ZERO, ZERO);

        Logger.log(logPrefix + identifier + StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ) + current);

        PrefsWriter.put(ctx, prefsName, altCountPrefix + identifier, current + 1, ZERO);
    }

    public static void incrementCount(Context ctx, String identifier) {
        if (ctx == null || TextUtils.isEmpty(identifier)) {
            Logger.log(StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return;
        }
        int current = PrefsReader.readInt(ctx, prefsName, countPrefix + identifier, ZERO, ZERO);

        Logger.log(logPrefix + identifier + StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ) + current);

        PrefsWriter.put(ctx, prefsName, countPrefix + identifier, current + 1, ZERO);
    }
}
