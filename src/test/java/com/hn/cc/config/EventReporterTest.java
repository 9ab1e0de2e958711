package com.hn.cc.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.hn.union.TestSupport;
import com.hn.union.ad.sdk.platform.IHNEventReportListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void reportWithNoServerAnsweringFails() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> results = new ArrayList<>();

        EventReporter.getInstance().report(context, "session", "app", "pkg", "miad", "level", "3",
                new IHNEventReportListener() {
                    @Override
                    public void onSuccess(String result) {
                        results.add("success");
                    }

                    @Override
                    public void onFail(String msg) {
                        results.add("fail");
                    }
                });

        TestSupport.waitFor(() -> results.size() == 1);
        assertEquals("fail", results.get(0));
    }
}
