// Stand-in for the Xiaomi mediation SDK (an ad service): loads and shows a splash ad as a purple "Splash ad" view in the splash container.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdView;

public class MMAdSplash {

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    private final String slotId;

    public MMAdSplash(Context context, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {
        // nothing to prepare
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ViewGroup container = config.getSplashContainer();
            if (TextUtils.isEmpty(slotId)) {
                listener.onError(new MMAdError(-1, "empty slot id"));
                return;
            }
            if (container == null) {
                listener.onError(new MMAdError(-2, "no splash container"));
                return;
            }
            View view = new MMAdView(container, "Splash ad", 0xFF6A1B9A);
            view.setOnClickListener(v -> listener.onAdClicked());
            container.addView(view);
            listener.onAdShow();
            listener.onAdDismissed();
        });
    }
}
