package com.hn.union.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hn.union.TestSupport;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Notice dialog disabled: the first activity switches to the activity the app's meta-data names. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTargetTest {
    @Test
    public void disabledDialogSwitchesToTheTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Entry's param and meta-data keys decode to "" (StringFog lost them): "" is the key they read
        Bundle metaData = new Bundle();
        metaData.putString("", ".GameMainActivity");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        Entry entry = new Entry();
        entry.attachBaseContext(app, new JSONObject().put("", false), null);
        entry.onApplicationCreate();

        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        TestSupport.waitFor(first::isFinishing);

        assertEquals(GameMainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
