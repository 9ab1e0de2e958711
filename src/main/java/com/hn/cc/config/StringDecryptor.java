package com.hn.cc.config;

import com.github.megatronking.stringfog.xor.StringFogImpl;

/**
 * StringFog's generated decoder: decrypts the strings that were encrypted at build time.
 */
public final class StringDecryptor {
    public static String decrypt(byte[] value, byte[] key) {
        return new StringFogImpl().decrypt(value, key);
    }

    public static String decode(byte[] value, byte[] key) {
        return new StringFogImpl().decrypt(value, key);
    }
}
