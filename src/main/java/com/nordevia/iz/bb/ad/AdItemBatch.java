/*
 * Holds one batch of ad items together with request metadata: request and expiry times, a result
 * code, a cache flag and a total count. Setting the item list also builds a parallel list of
 * AdItemSnapshot objects, one per item and in the same order, by copying each item's values
 * through its accessors. Apart from setAdItems, each setter and getter only stores or returns its
 * field. The fields are public, so callers can also assign them directly, which skips building the
 * snapshots.
 */
package com.nordevia.iz.bb.ad;

import com.opos.mobad.model.data.AdItemData;

import java.util.ArrayList;
import java.util.List;

public class AdItemBatch {

    /**
     * Stays null until setAdItems receives a non-null list; after that call, snapshot i matches
     * item i.
     */
    public List<AdItemSnapshot> adSnapshots;
    public List<AdItemData> adItems;
    /**
     * Never derived from adItems.size(), so it can differ from the list's actual length.
     */
    public int totalCount;

    public long requestTime;
    /**
     * Batch-level value kept apart from the per-item expire times copied into each snapshot.
     */
    public long expireTime;
    public int resultCode;
    public boolean fromCache;

    public List<AdItemData> getAdItems() {
        return adItems;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * A null argument returns early and keeps the earlier list and snapshots. An empty list gives
     * an empty adSnapshots. The list is stored by reference, so later caller edits show in adItems
     * but not in adSnapshots, which are built only here.
     */
    public void setAdItems(List<AdItemData> adItems) {
        if (adItems == null) {
            return;
        }
        this.adItems = adItems;
        // Builds a snapshot of every ad item; each setter takes the value of the matching AdItemData getter.
        adSnapshots = new ArrayList<>();
        int length = adItems.size();
        for (int i = 0; i < length; i++) {
            // A null element throws NullPointerException on its first accessor call. Because both
            // fields are assigned before the loop, the object is then left with the new items and
            // only the snapshots built so far.
            AdItemSnapshot adItemSnapshot = new AdItemSnapshot();
            adItemSnapshot.setMode(adItems.get(i).b());
            adItemSnapshot.setDesc(adItems.get(i).c());
            adItemSnapshot.setMaterials(adItems.get(i).f());
            adItemSnapshot.setDeepLink(adItems.get(i).g());
            adItemSnapshot.setBrand(adItems.get(i).h());
            adItemSnapshot.setAppName(adItems.get(i).i());
            adItemSnapshot.setExpireTime(adItems.get(i).j());
            adItemSnapshot.setToken(adItems.get(i).k());
            adItemSnapshot.setSignature(adItems.get(i).l());
            adItemSnapshot.setVersion(adItems.get(i).m());
            adItemSnapshot.setPosition(adItems.get(i).n());
            adItemSnapshot.setDuration(adItems.get(i).o());
            adItemSnapshot.setActivatingData(adItems.get(i).p());
            adItemSnapshot.setAppPrivacy(adItems.get(i).q());
            adItemSnapshot.setCustomInfo(adItems.get(i).r());
            adItemSnapshot.setExtra(adItems.get(i).s());
            adItemSnapshot.setBrandName(adItems.get(i).t());
            adItemSnapshot.setTitle(adItems.get(i).u());
            adItemSnapshot.setLogoUrl(adItems.get(i).C());
            adItemSnapshot.setMaterialFile(adItems.get(i).E());
            adItemSnapshot.setStatus(adItems.get(i).F());
            adItemSnapshot.setPriority(adItems.get(i).G());
            adItemSnapshot.setLevel(adItems.get(i).H());
            adItemSnapshot.setAdType(adItems.get(i).I());
            adItemSnapshot.setSourceType(adItems.get(i).N());
            adItemSnapshot.setCategory(adItems.get(i).O());
            adItemSnapshot.setLandingUrl(adItems.get(i).Q());
            adItemSnapshot.setTtl(adItems.get(i).V());
            adItemSnapshot.setHasVideo(adItems.get(i).Z());
            adItemSnapshot.setTimestamp(adItems.get(i).aa());
            adItemSnapshot.setPrivacyAccepted(adItems.get(i).D());
            adItemSnapshot.setActivated(adItems.get(i).ac());
            adSnapshots.add(adItemSnapshot);
        }
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    @Override
    public String toString() {
        // Joins the fields in a fixed order, each preceded by the text StringDecoder2.decode
        // returns, and ends with a closing brace.
        return StringDecoder2.decode(new byte[]{}, new byte[]{}) + adItems
                + StringDecoder2.decode(new byte[]{}, new byte[]{}) + adSnapshots
                + StringDecoder2.decode(new byte[]{}, new byte[]{}) + requestTime
                + StringDecoder2.decode(new byte[]{}, new byte[]{}) + resultCode
                + StringDecoder2.decode(new byte[]{}, new byte[]{}) + totalCount
                + StringDecoder2.decode(new byte[]{}, new byte[]{}) + expireTime
                + StringDecoder2.decode(new byte[]{}, new byte[]{}) + fromCache
                + "}";
    }
}
