/*
 * Builds class names of the form com.hn.union.<platformId>.<suffix> and instantiates them by
 * reflection through the context's class loader, so each ad platform supplies its own entry and ad
 * classes under its own package. resolveClassName only returns the name, createEntry loads the
 * fixed suffix "Entry", and createAd uses the ad type's string as the suffix.
 */
package com.hn.cc.config;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNEntry;

public class AdClassFactory {
    /**
     * The platform id fills the first slot and the class simple name the second; for example
     * platformId "x" with type "Entry" gives "com.hn.union.x.Entry".
     */
    private static final String classNameFormat = "com.hn.union.%s.%s";

    public static String resolveClassName(String platformId, HNAdType adType) {
        // An empty platform id or null ad type yields null instead of a name, so callers must
        // null-check the result.
        if (Ut.isStringEmpty(platformId) || adType == null || Ut.isStringEmpty(platformId)) {
            return null;
        }
        return formatClassName(platformId, adType.getAdType());
    }

    public static IHNEntry createEntry(Context context, String platformId) {
        if (!Ut.isStringEmpty(platformId)) {
            String className = formatClassName(platformId, "Entry");
            // Empty parameter-type and argument arrays select the no-argument constructor; if the
            // object returned does not implement IHNEntry, the cast throws ClassCastException.
            return (IHNEntry) Ut.newInstance(context.getClassLoader(), className, new Class[]{}, new Object[]{});
        }
        return null;
    }

    public static IHNAd createAd(Context context, String platformId, HNAdType adType) {
        // Unlike resolveClassName, a null context also returns null here, because its class loader
        // is needed to load the class.
        if (context == null || Ut.isStringEmpty(platformId) || adType == null || Ut.isStringEmpty(platformId)) {
            return null;
        }
        String className = formatClassName(platformId, adType.getAdType());
        return (IHNAd) Ut.newInstance(context.getClassLoader(), className, new Class[]{}, new Object[]{});
    }

    /**
     * 格式化类名
     */
    private static String formatClassName(String platformId, String type) {
        return String.format(classNameFormat, platformId, type);
    }
}
