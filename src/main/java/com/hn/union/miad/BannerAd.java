/*
 * Builds layout parameters that pin a banner to the top or bottom edge of its host container,
 * picking the LayoutParams subclass that matches the container type. The edge comes from the extra
 * JSON under positionKey: only a value equal to topPosition selects the top, and anything else,
 * including a missing key, gives the bottom. The load, show and visibility overrides pass their
 * arguments unchanged to BaseAd.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hn.union.ad.sdk.platform.IHNAdListener;

import com.oct.ytr.xs.cl.ByteStrings;

import org.json.JSONObject;

public class BannerAd extends BaseAd {
    /**
     * Looked up with optString, which yields an empty string when the key is absent, so a missing
     * key means bottom placement.
     */
    public static final String positionKey = ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String topPosition = ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultPosition = ByteStrings.ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns null when either argument is null or the container is not a FrameLayout,
     * LinearLayout or RelativeLayout, so callers must handle null. FrameLayout and LinearLayout
     * are tested before RelativeLayout, and each branch gives the banner MATCH_PARENT width and
     * WRAP_CONTENT height.
     */
    protected ViewGroup.LayoutParams createLayoutParams(ViewGroup container, JSONObject extra) {
        if (container == null || extra == null) {
            return null;
        }
        if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // For example, extra {positionKey: topPosition} gives TOP|CENTER_HORIZONTAL, and an
            // empty extra gives BOTTOM|CENTER_HORIZONTAL.
            if (topPosition.equals(extra.optString(positionKey))) {
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
            return layoutParams;
        } else if (container instanceof LinearLayout) {
            // In a vertical LinearLayout only the horizontal part of this gravity affects the
            // child.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (topPosition.equals(extra.optString(positionKey))) {
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
            return layoutParams;
        } else if (!(container instanceof RelativeLayout)) {
            return null;
        } else {
            // the container itself is aligned only where its own parent is a relative layout
            RelativeLayout.LayoutParams params = container.getLayoutParams() instanceof RelativeLayout.LayoutParams
                    ? (RelativeLayout.LayoutParams) container.getLayoutParams() : null;
            // The container's own params are changed in place, not replaced, so its alignment in
            // its parent follows the banner's edge.
            if (params != null) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Bottom is the default, and the rule is flipped only for topPosition.
            int rule = RelativeLayout.ALIGN_PARENT_BOTTOM;
            if (topPosition.equals(extra.optString(positionKey))) {
                rule = RelativeLayout.ALIGN_PARENT_TOP;
            }
            if (params != null) {
                // Clears the opposite edge first, because a view carrying both ALIGN_PARENT_TOP
                // and ALIGN_PARENT_BOTTOM is stretched between them instead of pinned.
                params.removeRule(rule == RelativeLayout.ALIGN_PARENT_TOP ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(rule);
            }
            // The banner gets the same edge rule inside the container, so both sit at the chosen
            // edge.
            layoutParams.addRule(rule);
            return layoutParams;
        }
    }

    /**
     * This override and the two that follow only delegate to BaseAd.
     */
    @Override
    public void load(Activity activity, ViewGroup container, String placementId, JSONObject extra, IHNAdListener listener) {
        super.load(activity, container, placementId, extra, listener);
    }

    @Override
    public void show(
            Activity activity,
            ViewGroup container,
            String placementId,
            JSONObject extra,
            IHNAdListener listener
    ) {
        super.show(activity, container, placementId, extra, listener);
    }

    @Override
    public void setVisibility(boolean visibility) {
        super.setVisibility(visibility);
    }


    private void noOp() { }

    private void noOpSecond() { }
}
