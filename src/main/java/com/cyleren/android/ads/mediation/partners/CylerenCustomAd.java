package com.cyleren.android.ads.mediation.partners;

import android.content.Context;

import java.util.Map;

/**
 * A mediation partner. The ad view makes one by the class name in the ad server's answer and
 * hands it the answer; the partner reports to the listener.
 */
public abstract class CylerenCustomAd {
    public abstract void loadAd(Context context, CylerenCustomAdListener listener, Map serverAnswer);

    public abstract void showAd();

    public abstract void destroyView();
}
