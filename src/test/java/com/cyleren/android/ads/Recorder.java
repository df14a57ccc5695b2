/*
 * Implements every CylerenAdListener callback by appending a fixed word to the public heard list,
 * so tests compare the order of callbacks as a list of strings. didFailedToLoadAd also appends the
 * error text, so tests can tell failure reasons apart.
 */
package com.cyleren.android.ads;

import com.cyleren.android.ads.api.CylerenAdListener;
import com.cyleren.android.ads.api.CylerenAdView;

import java.util.ArrayList;
import java.util.List;

/** Keeps what an ad view tells its listener, one word a call. */
public class Recorder implements CylerenAdListener {
    /**
     * Tests clear it between steps so each check sees only the callbacks of that step.
     */
    public final List<String> heard = new ArrayList<String>();

    @Override
    public void adViewDidLoadAd(CylerenAdView adView) {
        heard.add("loaded");
    }

    @Override
    public void adViewDidCacheAd(CylerenAdView adView) {
        heard.add("cached");
    }

    @Override
    public void didInteractWithAd(CylerenAdView adView) {
        heard.add("clicked");
    }

    @Override
    public void didFailedToLoadAd(CylerenAdView adView, String error) {
        heard.add("failed: " + error);
    }

    @Override
    public void willPresentOverLay(CylerenAdView adView) {
        heard.add("overlay shown");
    }

    @Override
    public void willDismissOverLay(CylerenAdView adView) {
        heard.add("overlay dismissed");
    }

    @Override
    public void willLeaveApp(CylerenAdView adView) {
        heard.add("left app");
    }
}
