/*
 * Callbacks a CylerenAdView sends its owner as an ad loads, is cached, fails, is clicked, opens or
 * closes an overlay, or leaves the app.
 */
package com.cyleren.android.ads.api;

/**
 * What a CylerenAdView tells its owner.
 */
public interface CylerenAdListener {
    void adViewDidLoadAd(CylerenAdView adView);

    void adViewDidCacheAd(CylerenAdView adView);

    void didInteractWithAd(CylerenAdView adView);

    void didFailedToLoadAd(CylerenAdView adView, String error);

    void willPresentOverLay(CylerenAdView adView);

    void willDismissOverLay(CylerenAdView adView);

    void willLeaveApp(CylerenAdView adView);
}
