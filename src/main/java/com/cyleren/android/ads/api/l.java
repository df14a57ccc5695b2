/*
 * Forwards mediation partner callbacks to a CylerenAdView, mirroring k with the success path on
 * onAdLoaded(View): a supplied view is either added at once or kept in t, while the view-less
 * onAdLoaded counts as a failure. The partner string b is kept only to test for one partner name.
 */
package com.cyleren.android.ads.api;

import android.view.View;

import com.cyleren.android.ads.mediation.partners.CylerenCustomAdListener;

final class l implements CylerenCustomAdListener {
    private CylerenAdView a;
    private final String b;

    l(CylerenAdView adView, String partner) {
        this.a = adView;
        this.b = partner;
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
        this.a.s.destroyView();
        this.a.n = CylerenAdView.AD_LOAD_FAILED;
        this.a.didFailedToLoadAd("no ad in inventory");
    }

    @Override
    public final void onAdClicked() {
        if (this.a.i != null) {
            this.a.i.didInteractWithAd(this.a);
        }
    }

    /**
     * Unlike k, a failure here does not call s.destroyView() or f().
     */
    @Override
    public final void onAdFailed(int errorCode) {
        CylerenAdView.access$2200(this.a, true);
        this.a.n = CylerenAdView.AD_LOAD_FAILED;
        this.a.didFailedToLoadAd("no ad in inventory");
    }

    @Override
    public final void onAdDismissed() {
        this.a.s.destroyView();
        this.a.willDismissOverLay();
    }

    @Override
    public final void onAdLoaded(View view) {
        // A null view is accepted only when b contains the literal tested below; for any other
        // partner, or a null b, the callback does nothing.
        if (view == null) {
            if (this.b != null && this.b.indexOf("FlurryBanner") != -1) {
                if (this.a.H) {
                    CylerenAdView.access$2200(this.a, true);
                    this.a.c();
                    return;
                }
                this.a.t = null;
                this.a.n = CylerenAdView.AD_CACHE_MEDIATION;
                if (this.a.i != null) {
                    this.a.i.adViewDidCacheAd(this.a);
                }
            }
        } else if (this.a.H) {
            CylerenAdView.access$2200(this.a, true);
            // Earlier children are cleared before the new view is added, so a previous ad view
            // does not stay beside it.
            this.a.removeAllViews();
            this.a.c();
            this.a.addView(view);
        } else {
            // Without H the view is only stored in t, not added, and n marks it cached.
            this.a.t = view;
            this.a.n = CylerenAdView.AD_CACHE_MEDIATION;
            if (this.a.i != null) {
                this.a.i.adViewDidCacheAd(this.a);
            }
        }
    }
}
