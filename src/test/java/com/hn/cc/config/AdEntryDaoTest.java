package com.hn.cc.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdEntryDaoTest {

    private static LocalRecord record(String imageUrl, String title) {
        LocalRecord record = new LocalRecord();
        record.imageUrl = imageUrl;
        record.title = title;
        return record;
    }

    @Test
    public void recordsAreStoredQueriedUpdatedAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        AdEntryDao.createTable(context);

        assertTrue(AdEntryDao.insert(context, record("http://img/1.png", "first")) > 0);
        assertTrue(AdEntryDao.insert(context, record("http://img/2.png", "second")) > 0);

        assertEquals("first", AdEntryDao.queryByKeys(context, "http://img/1.png", "first").title);
        assertNull(AdEntryDao.queryByKeys(context, "http://img/1.png", "second"));
        assertEquals(2, AdEntryDao.queryAll(context).size());
        assertEquals("http://img/2.png", AdEntryDao.queryAll(context).get(1).imageUrl);

        assertEquals(1, AdEntryDao.update(context, record("http://img/2.png", "second")));
        assertEquals(0, AdEntryDao.update(context, record("http://img/3.png", "third")));

        assertTrue(AdEntryDao.delete(context, record("http://img/1.png", "first")));
        assertFalse(AdEntryDao.delete(context, record("http://img/1.png", "first")));
        assertEquals(1, AdEntryDao.queryAll(context).size());

        assertTrue(AdEntryDao.deleteAll(context));
        assertEquals(0, AdEntryDao.queryAll(context).size());
    }
}
