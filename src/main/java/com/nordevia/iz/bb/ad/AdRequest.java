package com.nordevia.iz.bb.ad;

/**
 * One ad request: the slot to load and whether its show is timed (AdShowState.lastShowTime).
 */
public class AdRequest {
    private final String slotId;
    private final boolean timing;

    public AdRequest(String slotId, boolean timing) {
        this.slotId = slotId;
        this.timing = timing;
    }

    public String getSlotId() {
        return slotId;
    }

    public boolean needsTiming() {
        return timing;
    }
}
