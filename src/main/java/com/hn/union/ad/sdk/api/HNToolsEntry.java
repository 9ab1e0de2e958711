/*
 * Loads configuration and reports it to a custom listener: onFail with a decoded message when the
 * result, its data or its item list is missing or empty, otherwise onSuccess with the data
 * serialized to JSON. Errors from serialization or the listener are printed and swallowed.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;

import com.hn.cc.config.ConfigLoader;
import com.hn.cc.config.AdListener;
import com.hn.cc.config.ConfigResult;
import com.hn.cc.config.StringDecoder;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNCustomListener;

public class HNToolsEntry {
	
public  static void requestCustomEvents(Activity activity,final IHNCustomListener listener) {
		ConfigLoader.loadConfig(activity, new AdListener<ConfigResult>() {
			@Override
			public void onResult(ConfigResult config) {

				if(config == null || config.getData() == null
						|| config.getData().getItems() == null
						|| config.getData().getItems().size() <= 0 ) {
					if (listener != null) {
						listener.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return ;
				}
				try {
					if (listener != null){
						try {
							listener.onSuccess(Ut.toJson(config.getData()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
}
}
