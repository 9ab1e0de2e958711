/*
 * Implements RC4 plus hex text encoding for reversible string encryption. Encryption turns the
 * text into bytes, passes it through ByteTransformer.encode, runs RC4 with the key and writes the
 * result as lowercase hex. Decryption reverses these steps: hex to bytes, RC4, then
 * ByteTransformer.decode. Each RC4 call builds a fresh key schedule, so one key gives the same
 * keystream every time.
 */
package com.nordevia.iz.bb.ad;

import android.text.TextUtils;

public class Rc4Codec {
    /**
     * The default key used by encrypt and decrypt.
     */
    public static final String emptyKey = StringDecoder2.decode(new byte[]{},
            new byte[]{});

    // Parses two hex digit characters into one byte.
    public static byte combineNibbles(byte highDigit, byte lowDigit) {
        // Stays 0 if either character is not a hex digit, because the exception is caught. For
        // example, 'a' and '3' give 10 << 4 ^ 3 = 163, which casts to the byte -93.
        byte value = 0;
        try {
            String hex = "0x";
            hex = hex + new String(new byte[]{highDigit});
            byte high = Byte.decode(hex);
            hex = "0x";
            hex = hex + new String(new byte[]{lowDigit});
            value = (byte) (high << 4 ^ Byte.decode(hex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String decrypt(String hex) {
        return decryptWithKey(hex, emptyKey);
    }

    /**
     * Returns null if hex or key is null, or if any step throws.
     */
    public static String decryptWithKey(String hex, String key) {
        String text = null;
        if (hex != null) {
            if (key != null) {
                try {
                    // The RC4 output is decoded with the platform default charset before
                    // ByteTransformer.decode.
                    text = new String(Rc4Codec.rc4Crypt(Rc4Codec.hexToBytes(hex), key));
                    text = new String(ByteTransformer.decode(text));
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return text;
    }

    public static String encrypt(String text) {
        return Rc4Codec.encryptWithKey(text, emptyKey);
    }

    public static String encryptWithKey(String text, String key) {
        if (!(text == null || key == null)) {
            try {
                // Empty text skips encryption and falls through to return null.
                if (!TextUtils.isEmpty(text)) {
                    String encoded = ByteTransformer.encode(text.getBytes());
                    byte[] encrypted = Rc4Codec.rc4CryptBytes(encoded, key);
                    return Rc4Codec.toHex(Rc4Codec.bytesToString(encrypted));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(e.toString());
            }
        }
        return null;
    }

    public static String bytesToString(byte[] bytes) {
        // Each byte is cast to a char, so -93 becomes U+FFA3. toHex masks it back to a3.
        StringBuffer stringBuffer = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append((char) bytes[i]);
        }
        return stringBuffer.toString();
    }

    public static byte[] hexToBytes(String hex) {
        int length = hex.length();
        byte[] result = new byte[(length / 2)];
        byte[] bytes = hex.getBytes();
        try {
            // The loop runs length / 2 times, so the last character of an odd-length string is
            // ignored.
            for (int i = 0; i < length / 2; i++) {
                int digit = i * 2;
                result[i] = Rc4Codec.combineNibbles(bytes[digit], bytes[digit + 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // RC4 keystream generation, XORed over the input.
    public static byte[] rc4Crypt(byte[] array, String key) {
        byte[] state = Rc4Codec.rc4KeySchedule(key);
        byte[] output = new byte[array.length];
        int i = 0;
        int j = 0;
        try {
            for (int n = 0; n < array.length; n++) {
                i = i + 1;
                i &= 255;
                byte b = state[i];
                int value = b & 255;
                // In Java, + binds tighter than &, so this is (j + value) mod 256. The same holds
                // on the lines that compute t and the key schedule's j.
                j = j + value & 255;
                state[i] = state[j];
                state[j] = b;
                int t = (state[i] & 255) + value & 255;
                output[n] = (byte) (state[t] ^ array[n]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public static byte[] rc4CryptBytes(String text, String key) {
        if (!(text == null || key == null)) {
            return Rc4Codec.rc4Crypt(text.getBytes(), key);
        }
        return null;
    }

    // RC4 key scheduling; returns null for an empty key.
    public static byte[] rc4KeySchedule(String key) {
        byte[] bytes = key.getBytes();
        byte[] state = new byte[256];
        // The state starts as the identity permutation 0..255 and is then shuffled by the key.
        for (int i = 0; i < 256; i++) {
            state[i] = (byte) i;
        }
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        int keyIndex = 0;
        int j = 0;
        for (int i = 0; i < 256; i++) {
            int keyByte = bytes[keyIndex] & 255;
            byte b = state[i];
            j = keyByte + (b & 255) + j & 255;
            state[i] = state[j];
            state[j] = b;
            // The key bytes repeat in a cycle, so a 3-byte key uses bytes 0,1,2,0,1,... across the
            // 256 steps.
            keyIndex++;
            keyIndex %= bytes.length;
        }
        return state;
    }

    public static String toHex(String text) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            String hexString = Integer.toHexString(text.charAt(i) & 255);
            // Pads single digits, so 10 becomes "0a" and every input char adds exactly two hex
            // characters.
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            stringBuffer.append(hexString);
        }
        return stringBuffer.toString();
    }
}
