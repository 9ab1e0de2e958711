package com.oct.ytr.xs.cl;

import com.github.megatronking.stringfog.xor.StringFogImpl;

/**
 * StringFog's generated decoder: decrypts the strings that were encrypted at build time.
 */
public final class O000O0O00OO0OO0OOO0 {
    public static final class O000O0O00OO0O0OOOO0 {
        public static String O000O0O00OO0O0OOO0O(byte[] value, byte[] key) {
            return new StringFogImpl().decrypt(value, key);
        }
    }
}
