package com.hn.cc.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {
    private final List<String> calls = new ArrayList<>();

    private MessageDialog showDialog(Activity activity) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.titleText = "Quit game";
        dialog.messageText = "Leave now?";
        dialog.leftButtonText = "Quit";
        dialog.rightButtonText = "Stay";
        dialog.setLeftListener(() -> calls.add("left"));
        dialog.setRightListener(() -> calls.add("right"));
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTextsAndEachButtonCallsItsListenerAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        MessageDialog dialog = showDialog(activity);
        View root = dialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        assertTrue(findText(root, "Quit game") != null && findText(root, "Leave now?") != null);
        findText(root, "Quit").performClick();
        assertFalse(dialog.isShowing());

        dialog = showDialog(activity);
        findText(dialog.getWindow().getDecorView(), "Stay").performClick();
        assertFalse(dialog.isShowing());

        dialog = showDialog(activity);
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());

        assertEquals(List.of("left", "right", "right"), calls);
    }
}
