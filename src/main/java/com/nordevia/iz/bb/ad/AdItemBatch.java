package com.nordevia.iz.bb.ad;

import com.opos.mobad.model.data.AdItemData;

import java.util.ArrayList;
import java.util.List;

public class AdItemBatch {

    public List<AdItemSnapshot> adSnapshots;
    public List<AdItemData> adItems;
    public int totalCount;

    public long requestTime;
    public long expireTime;
    public int resultCode;
    public boolean fromCache;

    public List<AdItemData> getAdItems() {
        return adItems;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setAdItems(List<AdItemData> adItems) {
        if (adItems == null) {
            return;
        }
        // Builds a snapshot of every ad item; each setter takes the value of the matching AdItemData getter.
        adSnapshots = new ArrayList<>();
        int length = adItems.size();
        for (int i = 0; i < length; i++) {
            AdItemSnapshot adItemSnapshot = new AdItemSnapshot();
            adItemSnapshot.setFromB(adItems.get(i).b());
            adItemSnapshot.setFromC(adItems.get(i).c());
            adItemSnapshot.setFromF(adItems.get(i).f());
            adItemSnapshot.setFromG(adItems.get(i).g());
            adItemSnapshot.setFromH(adItems.get(i).h());
            adItemSnapshot.setFromI(adItems.get(i).i());
            adItemSnapshot.setFromJ(adItems.get(i).j());
            adItemSnapshot.setFromK(adItems.get(i).k());
            adItemSnapshot.setFromL(adItems.get(i).l());
            adItemSnapshot.setFromM(adItems.get(i).m());
            adItemSnapshot.setFromN(adItems.get(i).n());
            adItemSnapshot.setFromO(adItems.get(i).o());
            adItemSnapshot.setFromP(adItems.get(i).p());
            adItemSnapshot.setFromQ(adItems.get(i).q());
            adItemSnapshot.setFromR(adItems.get(i).r());
            adItemSnapshot.setFromS(adItems.get(i).s());
            adItemSnapshot.setFromT(adItems.get(i).t());
            adItemSnapshot.setFromU(adItems.get(i).u());
            adItemSnapshot.setFromUpperC(adItems.get(i).C());
            adItemSnapshot.setFromUpperE(adItems.get(i).E());
            adItemSnapshot.setFromUpperF(adItems.get(i).F());
            adItemSnapshot.setFromUpperG(adItems.get(i).G());
            adItemSnapshot.setFromUpperH(adItems.get(i).H());
            adItemSnapshot.setFromUpperI(adItems.get(i).I());
            adItemSnapshot.setFromUpperN(adItems.get(i).N());
            adItemSnapshot.setFromUpperO(adItems.get(i).O());
            adItemSnapshot.setDownloadUrl(adItems.get(i).Q());
            adItemSnapshot.setFromUpperV(adItems.get(i).V());
            adItemSnapshot.setFromUpperZ(adItems.get(i).Z());
            adItemSnapshot.setFromAa(adItems.get(i).aa());
            adItemSnapshot.setFromUpperD(adItems.get(i).D());
            adItemSnapshot.setFromAc(adItems.get(i).ac());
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
