package com.hn.union.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.example.strings.NoticeConfig;
import com.hn.union.TestSupport;
import com.hn.union.ad.sdk.pri.core.HNAdEntryMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shipped config's notice entry shows its dialog on the game's first activity. */
@RunWith(RobolectricTestRunner.class)
public class NoticeEntryTest {
    @Test
    public void firstActivityShowsTheNotice() {
        // GameApplication (created from the manifest) attached and initialised the notice entry
        assertTrue(HNAdEntryMgr.getEntries().values().stream().anyMatch(e -> e instanceof Entry));

        TestSupport.startGame();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("HN Union SDK Demo Notice", NoticeConfig.title);
        assertEquals(NoticeConfig.title, shadowOf(dialog).getTitle().toString());
        assertEquals(NoticeConfig.modeOneMessage, shadowOf(dialog).getMessage().toString());
    }
}
