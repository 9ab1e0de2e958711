package com.nordevia.iz.bb.ad;

import android.content.Context;
import android.content.res.Configuration;

public class PackageUtils {
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
