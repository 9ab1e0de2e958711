package com.hn.union.hnu.spg.tool.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void typedValuesReadBackUnderTheirFlagOnly() {
        Context context = RuntimeEnvironment.getApplication();
        DataSet.setStringParam(context, "game", "name", "hero", 1);
        DataSet.setIntParam(context, "game", "level", 7, 1);
        DataSet.setLongParam(context, "game", "time", 1234567890123L, 1);
        DataSet.setFloatParam(context, "game", "ratio", 0.5f, 1);
        DataSet.setBoolParam(context, "game", "vip", true, 1);

        assertEquals("hero", DataGet.getStringParam(context, "game", "name", "", 1));
        assertEquals(7, DataGet.getIntParam(context, "game", "level", 0, 1));
        assertEquals(1234567890123L, DataGet.getLongParam(context, "game", "time", 0L, 1));
        assertEquals(0.5f, DataGet.getFloatParam(context, "game", "ratio", 0f, 1), 0f);
        assertTrue(DataGet.getBoolParam(context, "game", "vip", false, 1));

        // another flag, or a key never written, reads the default
        assertEquals("none", DataGet.getStringParam(context, "game", "name", "none", 2));
        assertFalse(DataGet.getBoolParam(context, "game", "vip", false, 2));
        assertEquals(3, DataGet.getIntParam(context, "game", "missing", 3, 1));
    }

    @Test
    public void preferenceDataStoresStrings() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceData.setString(context, "token", "abc");
        assertEquals("abc", PreferenceData.getString(context, "token", ""));
        assertEquals("dflt", PreferenceData.getString(context, "other", "dflt"));
    }
}
