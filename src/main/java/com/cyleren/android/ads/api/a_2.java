/*
 * Handles Handler messages for a CylerenAdView: what 0 triggers a reload only while a.f equals
 * CylerenAdView.UX_BANNER, and every message is reported as consumed by returning true.
 */
package com.cyleren.android.ads.api;

import android.os.Handler;
import android.os.Message;

final class a_2 implements Handler.Callback {
    private CylerenAdView a;

    a_2(CylerenAdView adView) {
        a = adView;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (a.f == CylerenAdView.UX_BANNER) {
                    CylerenAdView.access$2000(a, true);
                    // A value of -1 in a.b selects loadAd; any other value is passed to
                    // loadAdWithOrientation.
                    if (a.b != -1) {
                        a.loadAdWithOrientation(a.b);
                        break;
                    } else {
                        a.loadAd();
                        break;
                    }
                }
                break;
        }
        return true;
    }
}
