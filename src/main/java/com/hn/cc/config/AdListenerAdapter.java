/*
 * Default AdCallback whose six event methods only write a debug line through Ut.logD, so an
 * abstract subclass overrides just the events it handles. onAdFailed appends the error by string
 * concatenation, so a null error prints as "null" instead of throwing.
 */
package com.hn.cc.config;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;

public abstract class AdListenerAdapter implements AdCallback {
    @Override
    public void onAdReady() {
        Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdShow() {
        Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdFailed(HNAdError error) {
        Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + error);
    }

    @Override
    public void onAdClick() {
        Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdDismissed() {
        Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdReward() {
        Ut.logD(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }
}
