// Stand-in for the Xiaomi mediation SDK (an ad service): the creative that a banner, template or splash ad shows,
// a coloured bar that names its kind of ad.
package com.xiaomi.ad.mediation;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class MMAdView extends TextView {

    public MMAdView(ViewGroup container, String label, int color) {
        super(container.getContext());
        setText(label);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(color);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }
}
