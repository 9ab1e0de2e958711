package com.nordevia.iz.bb.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.opos.mobad.model.data.ActivatingData;
import com.opos.mobad.model.data.AdItemData;
import com.opos.mobad.model.data.AppPrivacyData;
import com.opos.mobad.model.data.CustomInfoData;
import com.opos.mobad.model.data.MaterialData;
import com.opos.mobad.model.data.MaterialFileData;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdItemBatchTest {

    @Test
    public void snapshotsEachItemFieldByField() {
        AdItemData first = item(1, true, false);
        AdItemData second = item(2, false, true);
        AdItemBatch batch = new AdItemBatch();
        List<AdItemData> items = Arrays.asList(first, second);
        batch.setAdItems(items);

        assertSame(items, batch.getAdItems());
        assertEquals(2, batch.adSnapshots.size());
        check(first, batch.adSnapshots.get(0));
        check(second, batch.adSnapshots.get(1));
    }

    // every field of one kind gets its own value, so a crossed setter shows
    private static AdItemData item(int n, boolean hasVideo, boolean privacyAccepted) {
        AdItemData d = new AdItemData();
        d.setMode(n * 100 + 1);
        d.setVersion(n * 100 + 2);
        d.setPosition(n * 100 + 3);
        d.setDuration(n * 100 + 4);
        d.setStatus(n * 100 + 5);
        d.setPriority(n * 100 + 6);
        d.setLevel(n * 100 + 7);
        d.setAdType(n * 100 + 8);
        d.setSourceType(n * 100 + 9);
        d.setCategory(n * 100 + 10);
        d.setTtl(n * 100 + 11);
        d.setExpireTime(n * 1000L + 1);
        d.setTimestamp(n * 1000L + 2);
        d.setDesc("desc" + n);
        d.setDeepLink("deepLink" + n);
        d.setBrand("brand" + n);
        d.setAppName("appName" + n);
        d.setToken("token" + n);
        d.setSignature("signature" + n);
        d.setExtra("extra" + n);
        d.setBrandName("brandName" + n);
        d.setTitle("title" + n);
        d.setLogoUrl("logoUrl" + n);
        d.setDownloadUrl("downloadUrl" + n);
        d.setHasVideo(hasVideo);
        d.setPrivacyAccepted(privacyAccepted);
        d.setActivated(false);
        d.setMaterials(Collections.singletonList(new MaterialData()));
        d.setMaterialFile(new MaterialFileData());
        d.setActivatingData(new ActivatingData());
        d.setAppPrivacy(new AppPrivacyData());
        d.setCustomInfo(new CustomInfoData());
        return d;
    }

    private static void check(AdItemData d, AdItemSnapshot s) {
        assertEquals(d.b(), s.mode);
        assertEquals(d.m(), s.version);
        assertEquals(d.n(), s.position);
        assertEquals(d.o(), s.duration);
        assertEquals(d.F(), s.status);
        assertEquals(d.G(), s.priority);
        assertEquals(d.H(), s.level);
        assertEquals(d.I(), s.adType);
        assertEquals(d.N(), s.sourceType);
        assertEquals(d.O(), s.category);
        assertEquals(d.V(), s.ttl);
        assertEquals(d.j(), s.expireTime);
        assertEquals(d.aa(), s.timestamp);
        assertEquals(d.c(), s.desc);
        assertEquals(d.g(), s.deepLink);
        assertEquals(d.h(), s.brand);
        assertEquals(d.i(), s.appName);
        assertEquals(d.k(), s.token);
        assertEquals(d.l(), s.signature);
        assertEquals(d.s(), s.extra);
        assertEquals(d.t(), s.brandName);
        assertEquals(d.u(), s.title);
        assertEquals(d.C(), s.logoUrl);
        assertEquals(d.Q(), s.landingUrl);
        assertEquals(d.Z(), s.hasVideo);
        assertEquals(d.D(), s.privacyAccepted);
        assertEquals(d.ac(), s.activated);
        assertSame(d.f(), s.materials);
        assertSame(d.E(), s.materialFile);
        assertSame(d.p(), s.activatingData);
        assertSame(d.q(), s.appPrivacy);
        assertSame(d.r(), s.customInfo);
    }
}
