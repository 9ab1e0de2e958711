package com.nordevia.iz.bb.ad;

import com.github.megatronking.stringfog.xor.StringFogImpl;

/**
 * StringFog's generated decoder: decrypts the strings that were encrypted at build time.
 */
public final class StringDecoder2 {
    public static String decode(byte[] value, byte[] key) {
        return new StringFogImpl().decrypt(value, key);
    }
}
