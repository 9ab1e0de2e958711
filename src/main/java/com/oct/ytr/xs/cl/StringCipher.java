package com.oct.ytr.xs.cl;

import com.github.megatronking.stringfog.xor.StringFogImpl;

/**
 * StringFog's generated decoder: decrypts the strings that were encrypted at build time.
 */
public final class StringCipher {
    public static final class Decoder {
        public static String decrypt(byte[] value, byte[] key) {
            return new StringFogImpl().decrypt(value, key);
        }
    }
}
