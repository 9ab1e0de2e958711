package com.nordevia.iz.bb.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyCounterTest {

    @Test
    public void keepsTodaysCountsAndFlagsAndZeroesCountsOnANewDay() {
        Context ctx = RuntimeEnvironment.getApplication();
        DailyCounter.rollDate(ctx);
        for (int i = 0; i < 4; i++) {
            DailyCounter.incrementCount(ctx, "slot");
        }
        DailyCounter.incrementSecondaryCount(ctx, "slot");
        DailyCounter.setFlag(ctx, "slot", true);
        DailyCounter.setCount(ctx, "slot", 7);
        assertFalse(DailyCounter.isEnabled(ctx));
        DailyCounter.enable(ctx);

        DailyCounter.rollDate(ctx);
        assertTrue(DailyCounter.isEnabled(ctx));
        assertEquals(4, DailyCounter.getCount(ctx, "slot"));
        assertEquals(1, DailyCounter.getTotal(ctx, "slot"));
        assertEquals(25f, DailyCounter.getRatio(ctx, "slot"), 0.01f);
        assertTrue(DailyCounter.exceedsRatio(ctx, "slot", 30));
        assertFalse(DailyCounter.exceedsRatio(ctx, "slot", 20));
        assertTrue(DailyCounter.isFlagSet(ctx, "slot"));
        assertFalse(DailyCounter.isSecondaryFlagSet(ctx, "slot"));
        assertEquals(7, DailyCounter.getValue(ctx, "slot", 0));

        ctx.getSharedPreferences(DailyCounter.prefsName, 0).edit()
                .putString(DailyCounter.dateKey, "2000-01-01").commit();
        DailyCounter.rollDate(ctx);
        assertEquals(0, DailyCounter.getCount(ctx, "slot"));
        assertEquals(0, DailyCounter.getTotal(ctx, "slot"));
        assertEquals(0f, DailyCounter.getRatio(ctx, "slot"), 0f);
        assertTrue(DailyCounter.isFlagSet(ctx, "slot"));
        assertEquals(7, DailyCounter.getValue(ctx, "slot", 0));
    }
}
