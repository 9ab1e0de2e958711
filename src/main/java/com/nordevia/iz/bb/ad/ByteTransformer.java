package com.nordevia.iz.bb.ad;

import android.util.Base64;

/**
 * Base64 编解码（不换行）
 */
public class ByteTransformer {
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String encoded) {
        return Base64.decode(encoded, Base64.NO_WRAP);
    }
}
