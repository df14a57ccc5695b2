package com.cyleren.android.ads.api;

import java.util.Map;

/**
 * Takes the ad server's answer: with a partner and a type, h checks the country and loads it.
 */
final class g {
    final CylerenAdView a;

    g(CylerenAdView adView) {
        this.a = adView;
    }

    final void a(Map map) {
        if (map.get("partner") == null || map.get("type") == null) {
            this.a.didFailedToLoadAd("no ad in inventory");
            return;
        }
        new h(this, map, Integer.parseInt((String) map.get("type"))).execute();
    }
}
