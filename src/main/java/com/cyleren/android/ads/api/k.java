/*
 * Forwards callbacks from a mediation partner to a CylerenAdView, treating the view-less
 * onAdLoaded as the success path: the partner ad is either shown at once or marked cached.
 * onAdLoaded(View) runs the same steps as a failure, and l is the counterpart that takes the
 * view-based path as success.
 */
package com.cyleren.android.ads.api;

import android.view.View;

import com.cyleren.android.ads.mediation.partners.CylerenCustomAdListener;

final class k implements CylerenCustomAdListener {
    private CylerenAdView a;

    k(CylerenAdView adView) {
        this.a = adView;
    }

    @Override
    public final void onLeaveApplication() {
        this.a.willLeaveApp();
    }

    @Override
    public final void onAdShown() {
        this.a.willPresentOverLay();
    }

    @Override
    public final void onAdLoaded() {
        // With s null nothing happens, so no cache state is set and no listener is told.
        if (this.a.s != null) {
            // With H set the ad is shown and the method returns; otherwise n records the cached
            // state and i, if present, is told.
            if (this.a.H) {
                CylerenAdView.access$2200(this.a, true);
                this.a.c();
                this.a.s.showAd();
                this.a.f();
                return;
            }
            this.a.n = CylerenAdView.AD_CACHE_MEDIATION;
            if (this.a.i != null) {
                this.a.i.adViewDidCacheAd(this.a);
            }
        }
    }

    @Override
    public final void onAdDismissed() {
        this.a.s.destroyView();
        if (this.a.H) {
            this.a.f();
        }
        this.a.willDismissOverLay();
    }

    @Override
    public final void onAdFailed(int errorCode) {
        if (this.a.s != null) {
            this.a.s.destroyView();
        }
        if (this.a.H) {
            this.a.f();
        }
        CylerenAdView.access$2200(this.a, true);
        this.a.n = CylerenAdView.AD_LOAD_FAILED;
        this.a.didFailedToLoadAd("no ad in inventory");
    }

    @Override
    public final void onAdClicked() {
        if (this.a.i != null) {
            this.a.i.didInteractWithAd(this.a);
        }
    }

    @Override
    public final void onAdLoaded(View view) {
        this.a.s.destroyView();
        if (this.a.H) {
            this.a.f();
        }
        this.a.n = CylerenAdView.AD_LOAD_FAILED;
        this.a.didFailedToLoadAd("no ad in inventory");
    }
}
