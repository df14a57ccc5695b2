/*
 * Stand-in for the FlurryBanner mediation partner (an outside ad network): its banner draws
 * itself, so it reports a load with no view.
 */
package com.cyleren.android.ads.mediation.partners;

import android.content.Context;

import java.util.Map;

public class FlurryBanner extends CylerenCustomAd {

    @Override
    public void loadAd(Context context, CylerenCustomAdListener listener, Map serverAnswer) {
        listener.onAdLoaded(null);
    }

    @Override
    public void showAd() {
    }

    @Override
    public void destroyView() {
    }
}
