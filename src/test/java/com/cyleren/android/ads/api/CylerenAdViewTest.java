/*
 * Exercises CylerenAdView against an AdServer started before and stopped after each test. Each
 * test stores an answer for zone "zone", loads or caches, then checks what the Recorder heard, the
 * view's children and the last query the server saw. The tests cover refresh scheduling, caching
 * then showAd, partners that show a dialog rather than a view, country blocking and answers that
 * yield no ad. Callbacks come from background requests through the main looper, so hear waits
 * through Idle before comparing.
 */
package com.cyleren.android.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.cyleren.android.ads.Recorder;
import com.cyleren.android.ads.server.AdServer;

import misaza.mobi.tieuthuyetcamera.Idle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CylerenAdViewTest {
    /**
     * Tests append the text; the view splits each answer line at its first '=' into key and value.
     */
    private static final String BANNER = "partner=TextBanner\ntype=0\ntext=";
    /**
     * Type 1 is UX_INTERSTITIAL; the tests expect this partner to show its text in a dialog and to
     * add no child view.
     */
    private static final String VIEWLESS = "partner=TextInterstitial\ntype=1\ntext=Sale";
    private AdServer server;
    private final Recorder recorder = new Recorder();

    @Before
    public void startServer() throws Exception {
        server = new AdServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Stores the answer under zone "zone" and puts the view into a fresh activity, whose context
     * can host both views and dialogs.
     */
    private CylerenAdView view(String answer, int uxType) {
        server.setAd("zone", answer);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CylerenAdView view = new CylerenAdView(activity, server.getAddress(), "zone", uxType);
        view.setAdListener(recorder);
        activity.setContentView(view);
        return view;
    }

    private void hear(String... words) throws InterruptedException {
        // Waits until at least as many callbacks as expected have arrived, then requires the exact
        // list and clears it, so the next call checks only newer callbacks.
        Idle.until(() -> recorder.heard.size() >= words.length);
        assertEquals(Arrays.asList(words), recorder.heard);
        recorder.heard.clear();
    }

    private static String shown(CylerenAdView view) {
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    @Test
    public void bannerShowsAtOnceAndReportsClicks() throws Exception {
        CylerenAdView view = view(BANNER + "Hello", CylerenAdView.UX_BANNER);
        view.loadAd();
        hear("loaded");
        assertEquals("Hello", shown(view));
        // b is still -1 and refresh is false, so request adds neither orientation nor refresh.
        assertEquals("zone=zone", server.getLastQuery());
        view.getChildAt(0).performClick();
        hear("clicked");
    }

    @Test
    public void refreshReloadsBannersOnly() throws Exception {
        CylerenAdView view = view(BANNER + "One", CylerenAdView.UX_BANNER);
        view.loadAd();
        hear("loaded");
        server.setAd("zone", BANNER + "Two");
        // f posts message 0 with a REFRESH_INTERVAL delay; idleFor moves the main looper's clock
        // that far, so the message is delivered.
        view.f();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CylerenAdView.REFRESH_INTERVAL));
        hear("loaded");
        assertEquals("Two", shown(view));
        // request clears refresh once it has built the url, so only this one request carries
        // refresh=1.
        assertEquals("zone=zone&refresh=1", server.getLastQuery());

        // The orientation stays in b for later requests, so the refreshed query below carries both
        // parameters.
        view.loadAdWithOrientation(2);
        hear("loaded");
        view.f();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CylerenAdView.REFRESH_INTERVAL));
        hear("loaded");
        assertEquals("zone=zone&orientation=2&refresh=1", server.getLastQuery());

        CylerenAdView other = view(VIEWLESS, CylerenAdView.UX_INTERSTITIAL);
        // The test expects no reload for an interstitial: after the delay nothing is heard and the
        // last query is unchanged.
        other.f();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CylerenAdView.REFRESH_INTERVAL));
        // The pause gives a request, if one had started, time to reach the server before the
        // looper runs.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.heard.isEmpty());
        assertEquals("zone=zone&orientation=2&refresh=1", server.getLastQuery());
    }

    @Test
    public void bannerCachedThenShown() throws Exception {
        CylerenAdView view = view(BANNER + "Later", CylerenAdView.UX_BANNER);
        view.cacheAd();
        hear("cached");
        // Caching leaves n at AD_CACHE_MEDIATION, the state showAd requires, and adds no child.
        assertEquals(CylerenAdView.AD_CACHE_MEDIATION, view.n);
        assertEquals(0, view.getChildCount());
        view.showAd();
        hear("loaded");
        assertEquals("Later", shown(view));
    }

    @Test
    public void flurryBannerLoadsWithoutView() throws Exception {
        CylerenAdView view = view("partner=FlurryBanner\ntype=0", CylerenAdView.UX_BANNER);
        view.loadAd();
        hear("loaded");
        // A view planted in t must be cleared by caching this partner, so a later showAd goes to
        // the partner instead of re-adding that view.
        view.t = new TextView(view.getContext());
        view.cacheAd();
        hear("cached");
        assertNull(view.t);
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void viewlessAdShownAtOnceThenDismissed() throws Exception {
        view(VIEWLESS, CylerenAdView.UX_INTERSTITIAL).loadAd();
        // A load shows a view-less ad at once, so the overlay callback follows the loaded one.
        hear("loaded", "overlay shown");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sale", shadowOf(dialog).getMessage());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        hear("overlay dismissed");
    }

    @Test
    public void viewlessAdCachedThenShown() throws Exception {
        CylerenAdView view = view(VIEWLESS, CylerenAdView.UX_INTERSTITIAL);
        view.cacheAd();
        hear("cached");
        // Caching must not show the dialog yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        view.showAd();
        // The order reverses here because showAd calls the partner's showAd before c() reports
        // loaded.
        hear("overlay shown", "loaded");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void blockedCountryGetsNoAd() throws Exception {
        server.setCountry("VN");
        // The spaces around the comma are allowed by the split pattern, so VN matches the second
        // entry.
        CylerenAdView view = view(BANNER + "Hi\nblock_country=US, VN", CylerenAdView.UX_BANNER);
        view.loadAd();
        hear("failed: Block country Feature enabled");
        assertEquals(0, view.getChildCount());
        server.setCountry("JP");
        // This load goes through, so the failure set answered back to true; the server now reports
        // JP, which the list lacks.
        view.loadAd();
        hear("loaded");
        assertEquals("Hi", shown(view));
    }

    @Test
    public void answerWithoutPartnerFails() throws Exception {
        CylerenAdView view = view("type=0", CylerenAdView.UX_BANNER);
        view.loadAd();
        hear("failed: no ad in inventory");
        server.setAd("zone", "partner=NoSuchPartner\ntype=0");
        // Another load works because g's failure path calls didFailedToLoadAd, which sets answered
        // back to true.
        view.loadAd();
        hear("failed: no ad in inventory");
        // A known partner with no text still fails, and the test expects n to hold AD_LOAD_FAILED
        // afterwards.
        server.setAd("zone", "partner=TextBanner\ntype=0");
        view.loadAd();
        hear("failed: no ad in inventory");
        assertEquals(CylerenAdView.AD_LOAD_FAILED, view.n);
    }
}
