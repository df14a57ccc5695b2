/*
 * Starts an AdServer, gives it a country and one answer per zone, then runs three ad views in one
 * activity and prints what each listener heard. Each request runs in the background and reports on
 * the main thread, so every step waits through Idle.until for the first callback before reading
 * the view or the dialog.
 */
package com.cyleren.android.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.cyleren.android.ads.api.CylerenAdView;
import com.cyleren.android.ads.server.AdServer;

import misaza.mobi.tieuthuyetcamera.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The ad view at work against the stand-in ad server: a banner, a cached view-less ad, a blocked
 * country. Run: mvn -q test -Dtest=AdExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    @Test
    public void run() throws Exception {
        AdServer server = new AdServer();
        // The country the server reports; the abroad answer lists it in block_country, so that
        // zone is expected to fail.
        server.setCountry("VN");
        server.setAd("home", "partner=TextBanner\ntype=0\ntext=Truyện mới mỗi ngày");
        server.setAd("popup", "partner=TextInterstitial\ntype=1\ntext=Giảm giá hôm nay");
        // block_country is split at commas with optional spaces around them, so VN,TH yields VN
        // and TH.
        server.setAd("abroad", "partner=TextBanner\ntype=0\ntext=Chỉ ở nước ngoài\nblock_country=VN,TH");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        final Recorder banner = new Recorder();
        CylerenAdView bannerView = place(activity, server, "home", CylerenAdView.UX_BANNER, banner);
        bannerView.loadAd();
        Idle.until(() -> !banner.heard.isEmpty());
        // The banner's text is read from the view's first child, which is expected to be a
        // TextView.
        System.out.println("banner: listener heard " + banner.heard + ", shows \""
                + ((TextView) bannerView.getChildAt(0)).getText() + "\"");

        final Recorder popup = new Recorder();
        CylerenAdView popupView = place(activity, server, "popup", CylerenAdView.UX_INTERSTITIAL, popup);
        popupView.cacheAd();
        Idle.until(() -> !popup.heard.isEmpty());
        // showAd does nothing unless n is AD_CACHE_MEDIATION, so it has to wait for the cached
        // callback.
        popupView.showAd();
        System.out.println("view-less: listener heard " + popup.heard + ", dialog says \""
                + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() + "\"");

        final Recorder abroad = new Recorder();
        place(activity, server, "abroad", CylerenAdView.UX_BANNER, abroad).loadAd();
        Idle.until(() -> !abroad.heard.isEmpty());
        System.out.println("country VN: listener heard " + abroad.heard);
        server.stop();
    }

    /**
     * Each call replaces the activity's content view, so only the newest ad view is attached.
     */
    private static CylerenAdView place(Activity activity, AdServer server, String zone, int uxType, Recorder recorder) {
        CylerenAdView view = new CylerenAdView(activity, server.getAddress(), zone, uxType);
        view.setAdListener(recorder);
        activity.setContentView(view);
        return view;
    }
}
