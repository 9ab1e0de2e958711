package com.nordevia.iz.bb.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Rc4CodecTest {

    @Test
    public void decryptsWhatItEncrypted() {
        String text = "{\"pay\":\"code-1\",\"名\":42}";
        String hex = Rc4Codec.encryptWithKey(text, "secret");
        assertNotEquals(text, hex);
        assertEquals(text, Rc4Codec.decryptWithKey(hex, "secret"));
    }
}
