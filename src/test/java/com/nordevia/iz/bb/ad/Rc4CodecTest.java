package com.nordevia.iz.bb.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Rc4CodecTest {

    @Test
    public void encryptThenDecryptGivesTheTextBack() {
        String text = "{\"orderId\":\"42\",\"name\":\"金币\"}";
        String encrypted = Rc4Codec.encryptWithKey(text, "secret-key");

        assertNotEquals(text, encrypted);
        assertEquals(text, Rc4Codec.decryptWithKey(encrypted, "secret-key"));
    }
}
