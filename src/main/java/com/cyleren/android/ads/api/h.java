/*
 * Task bound to the CylerenAdView held in owner's field a, carrying a map and an int type through
 * to access$1900.
 */
package com.cyleren.android.ads.api;

import com.cyleren.android.ads.util.AsyncTask;

import java.util.Map;

final class h extends AsyncTask {
    private g a;
    private final Map b;
    private final int c;

    h(g owner, Map map, int type) {
        this.a = owner;
        this.b = map;
        this.c = type;
    }

    @Override
    protected final Object a(Object... objArr) {
        CylerenAdView.access$2300(this.a.a);
        return null;
    }

    @Override
    protected final void a(Object obj) {
        // When k() returns false the map and type are dropped, and the view gets the fixed failure
        // message instead.
        if (this.a.a.k()) {
            CylerenAdView.access$1900(this.a.a, this.b, this.c);
        } else {
            this.a.a.didFailedToLoadAd("Block country Feature enabled");
        }
    }
}
