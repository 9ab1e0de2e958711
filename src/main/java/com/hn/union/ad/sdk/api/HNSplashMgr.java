/*
 * Holds one shared instance that places a splash ad over the host activity's content and forwards
 * that activity's lifecycle callbacks to it. onCreate must run first: it finishes an activity
 * whose intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, otherwise stores it and may overlay a
 * centered placeholder image on a colored background. createSplash then builds a full-screen
 * container on the UI thread and constructs the HNSplashAd, after which showSplash and
 * entryAdScenario pass events or messages to it. Lifecycle calls reach splashAd only once it
 * exists, while some also go to HNAdEntry.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hn.cc.config.StringDecoder;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.pri.core.HNSplashAd;

public class HNSplashMgr {
	private HNSplashAd splashAd;
	private Activity activity;
	/**
	 * Kept so that a splash created later still gets notifyStatus with it; only non-empty values
	 * are ever stored.
	 */
	private String splashEntryClsNm;
	/**
	 * Runs on the caller's thread with the stored activity, which is null until onCreate stores
	 * it; any earlier splashAd is replaced.
	 */
	public void createSplash(ViewGroup splashParentView,IHNAdListener listener){
		splashAd = new HNSplashAd(activity,splashParentView,listener);
		if(!Ut.isStringEmpty(splashEntryClsNm)) {
			splashAd.notifyStatus(splashEntryClsNm);
		}
	}

	public void showSplash(String scenario){
		showSplash( scenario,null);
	}
	public void createSplash(final IHNAdListener listener){
		Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{})+activity);
		// Returns without building anything before onCreate has stored an activity.
		if (activity == null) return;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);

				RelativeLayout relativeLayout = new RelativeLayout(activity);
				FrameLayout splashParentView = new FrameLayout(activity);

				relativeLayout.addView(splashParentView, RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				// addContentView layers the container above the existing content instead of
				// replacing it.
				activity.addContentView(relativeLayout, lp);
				createSplash(splashParentView,listener);
			}
		});
	}

	public void showSplash(final String scenario, final String jsonStr){
		if (activity == null) return;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Before createSplash has built the ad, the event is only logged and dropped.
				if(splashAd != null)
					splashAd.sendEvent(scenario,jsonStr);
				else
					Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		});
	}

	private HNSplashMgr(){

	}
	private static HNSplashMgr instance;
	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public static  synchronized HNSplashMgr getInstance() {
		if(instance == null){
			instance = new HNSplashMgr();
		}
		return instance;
	}

	public void entryAdScenario( String jsonStr) {
		// Messages sent before the splash exists are dropped silently.
		if(splashAd != null)
			splashAd.sendMessage(jsonStr);
	}



	public String getSplashEntryClsNm() {
		return splashEntryClsNm;
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		HNAdEntry.onActivityResult(activity,requestCode,resultCode,data);
	}



	public void onConfigurationChanged(Configuration newConfig) {

		if(splashAd != null)
			splashAd.onConfigurationChanged(newConfig);
		// HNAdEntry is called even when no splash exists, and receives null if onCreate never
		// stored an activity.
		HNAdEntry.onConfigurationChanged(activity, newConfig);
	}

	public void onCreate(Activity activity, Bundle bundle) {

		if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			// Activity was brought to the front of an existing task: close this instance
			int flag = (activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			Ut.logE( StringDecoder.decode(new byte[]{}, new byte[]{}) + flag);

			// The activity is finished before it is stored, so later calls on this manager still
			// see a null activity.
			activity.finish();
			return;
		}
			this.activity = activity;
		String rsImg = StringDecoder.decode(new byte[]{}, new byte[]{});

		int resId = Ut.getDrawableId(activity, rsImg);
		if (resId <= 0)
			resId = Ut.getMipmapId(activity, rsImg);
		if (resId > 0) {
			RelativeLayout layout = new RelativeLayout(activity);
			activity.addContentView(layout,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			int colorId = Ut.getColorId(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
			int color = 0;
			// A failure to resolve or parse the color is printed and ignored, leaving the default
			// background and color at 0.
			try {
				if (colorId > 0) {
					color = activity.getResources().getColor(colorId);
				} else {
					color = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				layout.setBackgroundColor(color);
			} catch (Exception e) {
				e.printStackTrace();
			}


			ImageView imageView = new ImageView(activity);
			imageView.setImageResource(resId);
			RelativeLayout.LayoutParams lLayout;
			boolean isLandscape = Ut.isScreenOriatationLandscape(activity);
			// Landscape fills the height and wraps the width; portrait fills the width and wraps
			// the height, keeping the image across the screen.
			if(isLandscape)
				lLayout = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			else
				lLayout = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

			lLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(imageView, lLayout);

			Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(color));
		}
	}

	public void onDestroy() {
		if(splashAd != null)
			splashAd.onDestroy();
	}


	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(splashAd != null)
			return splashAd.shouldInterceptKey(keyCode,event);
		// False lets the activity handle the key normally.
		return false;
	}

	public void onNewIntent(Intent intent) {
		if(splashAd != null)
			splashAd.onNewIntent(intent);
		HNAdEntry.onNewIntent(activity, intent);
	}

	public void onPause() {
		if(splashAd != null)
			splashAd.onPause();
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		HNAdEntry.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

	public void onRestart() {
		if(splashAd != null)
			splashAd.onRestart();
	}

	public void onResume() {
		if(splashAd != null)
			splashAd.onResume();
	}

	public void onSaveInstanceState(Bundle bundle) {
		if(splashAd != null)
			splashAd.onSaveInstanceState(bundle);
	}

	public void onStart() {
		if(splashAd != null)
			splashAd.onStart();
	}

	public void onStop() {
		if(splashAd != null)
			splashAd.onStop();
	}

	public void setSplashEntryClsNm(String splashEntryClsNm) {
		// Null or empty values are ignored, keeping the previous value.
		if(!Ut.isStringEmpty(splashEntryClsNm)) {
			this.splashEntryClsNm = splashEntryClsNm;
			if(splashAd != null)
				splashAd.notifyStatus(splashEntryClsNm);
		}
	}
}
