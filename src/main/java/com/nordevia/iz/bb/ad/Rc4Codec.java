package com.nordevia.iz.bb.ad;

import android.text.TextUtils;

public class Rc4Codec {
    public static final String emptyKey = StringDecoder2.decode(new byte[]{},
            new byte[]{});

    // Parses two hex digit characters into one byte.
    public static byte combineNibbles(byte b, byte b2) {
        byte b3 = 0;
        try {
            String str = "0x";
            str = str + new String(new byte[]{b});
            byte high = Byte.decode(str);
            str = "0x";
            str = str + new String(new byte[]{b2});
            b3 = (byte) ((char) ((char) high << 4) ^ (char) Byte.decode(str).byteValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b3;
    }

    public static String decrypt(String str) {
        return decryptWithKey(str, emptyKey);
    }

    public static String decryptWithKey(String str, String str2) {
        String str3 = null;
        if (str != null) {
            if (str2 != null) {
                try {
                    str3 = new String(Rc4Codec.rc4Crypt(Rc4Codec.hexToBytes(str), str2));
                    str3 = new String(ByteTransformer.decode(str3));
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return str3;
    }

    public static String encrypt(String str) {
        return Rc4Codec.encryptWithKey(str, emptyKey);
    }

    public static String encryptWithKey(String str, String str2) {
        if (!(str == null || str2 == null)) {
            try {
                if (!TextUtils.isEmpty(str)) {
                    String encoded = ByteTransformer.encode(str.getBytes());
                    byte[] encrypted = Rc4Codec.rc4CryptBytes(encoded, str2);
                    return Rc4Codec.toHex(Rc4Codec.bytesToString(encrypted));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(e.toString());
            }
        }
        return null;
    }

    public static String bytesToString(byte[] bArr) {
        StringBuffer stringBuffer = new StringBuffer(bArr.length);
        for (int i = 0; i < bArr.length; i++) {
            stringBuffer.append((char) bArr[i]);
        }
        return stringBuffer.toString();
    }

    public static byte[] hexToBytes(String str) {
        int length = str.length();
        byte[] bArr = new byte[(length / 2)];
        byte[] bytes = str.getBytes();
        try {
            for (int i = 0; i < length / 2; i++) {
                int i2 = i * 2;
                bArr[i] = Rc4Codec.combineNibbles(bytes[i2], bytes[i2 + 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bArr;
    }

    // RC4 keystream generation, XORed over the input.
    public static byte[] rc4Crypt(byte[] array, String d) {
        byte[] state = Rc4Codec.rc4KeySchedule(d);
        byte[] output = new byte[array.length];
        int i = 0;
        int j = 0;
        try {
            for (int n = 0; n < array.length; n++) {
                i = i + 1;
                i &= 255;
                byte b = state[i];
                int i2 = b & 255;
                j = j + i2 & 255;
                state[i] = state[j];
                state[j] = b;
                int i4 = (state[i] & 255) + i2 & 255;
                output[n] = (byte) (state[i4] ^ array[n]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public static byte[] rc4CryptBytes(String str, String str2) {
        if (!(str == null || str2 == null)) {
            return Rc4Codec.rc4Crypt(str.getBytes(), str2);
        }
        return null;
    }

    // RC4 key scheduling; returns null for an empty key.
    public static byte[] rc4KeySchedule(String str) {
        byte[] bytes = str.getBytes();
        byte[] bArr = new byte[256];
        for (int i = 0; i < 256; i++) {
            bArr[i] = (byte) i;
        }
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < 256; i4++) {
            int i5 = bytes[i2] & 255;
            byte b = bArr[i4];
            i3 = i5 + (b & 255) + i3 & 255;
            bArr[i4] = bArr[i3];
            bArr[i3] = b;
            i2++;
            i2 %= bytes.length;
        }
        return bArr;
    }

    public static String toHex(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            String hexString = Integer.toHexString(str.charAt(i) & 255);
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            stringBuffer.append(hexString);
        }
        return stringBuffer.toString();
    }
}
