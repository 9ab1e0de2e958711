package com.hn.union.miad;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.oct.ytr.xs.cl.codec.ByteStrings;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.json.JSONObject;

public class Splash extends BaseAd {
    MMAdSplash splashAd;
    String posId;

    final void clearContainer(Activity activity, final ViewGroup container) {
        if (activity == null) {
            Ut.logE(ByteStrings.decode(new byte[]{}, new byte[]{}));
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    container.removeAllViews();
                }
            }
        });
    }

    public static void fullActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            } else {
                activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            activity.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String posId,
                     JSONObject config, IHNAdListener listener) {
        super.load(activity, container, posId, config, listener);
        if (listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    public void show(Activity activity, ViewGroup container, String posId,
                     JSONObject config, IHNAdListener listener) {
        super.show(activity, container, posId, config, listener);
        fullActivity(activity);
        if (container != null) {
            container.removeAllViews();
        }
        this.posId = posId;
        Entry.initMimoSdk(activity, new LoadCallback(this, activity, posId, container, listener));
    }
}
