package com.cyleren.android.ads.mediation.partners;

import android.view.View;

/**
 * What a mediation partner reports about the ad it loads and shows.
 */
public interface CylerenCustomAdListener {
    void onAdLoaded();

    void onAdLoaded(View view);

    void onAdFailed(int errorCode);

    void onAdShown();

    void onAdClicked();

    void onAdDismissed();

    void onLeaveApplication();
}
