package com.nordevia.iz.bb.ad;

/**
 * The caller's handle for an ad request (AdManager3 reports through AdSdkLoader instead).
 */
public interface AdCallback2 {
}
