package com.hn.union.miad;

import static org.junit.Assert.assertTrue;

import com.hn.union.TestSupport;
import com.hn.union.ad.sdk.pri.core.HNAdEntryMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiadStartTest {
    @Test
    public void startInitialisesMiadEntry() {
        TestSupport.startGame();
        assertTrue(HNAdEntryMgr.getEntries().get("miad") instanceof Entry);
    }
}
