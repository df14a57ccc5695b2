package com.cyleren.android.ads.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.cyleren.android.ads.mediation.partners.CylerenCustomAd;
import com.cyleren.android.ads.util.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * An ad view. It asks the ad server at the base address it is given for an ad of its zone; the
 * answer's key=value lines name the mediation partner that loads the ad and the countries where
 * no ad may be shown. A banner reloads itself every REFRESH_INTERVAL ms after it is shown.
 */
public class CylerenAdView extends FrameLayout {
    public static final int UX_BANNER = 0;
    public static final int UX_INTERSTITIAL = 1;
    public static final int AD_LOAD_FAILED = 1;
    public static final int AD_CACHE_MEDIATION = 2;
    static final long REFRESH_INTERVAL = 30000;

    int f;
    int b = -1;
    boolean H;
    int n;
    CylerenAdListener i;
    CylerenCustomAd s;
    View t;

    private final String server;
    private final String zone;
    private final Handler handler = new Handler(Looper.getMainLooper(), new a_2(this));
    private boolean refresh;
    private boolean answered = true;
    private Map<String, String> answer = new HashMap<String, String>();
    private String country;

    public CylerenAdView(Context context, String server, String zone, int uxType) {
        super(context);
        this.server = server;
        this.zone = zone;
        this.f = uxType;
    }

    public void setAdListener(CylerenAdListener listener) {
        this.i = listener;
    }

    /** Loads an ad and shows it as soon as it is there. */
    public void loadAd() {
        this.H = true;
        request();
    }

    public void loadAdWithOrientation(int orientation) {
        this.b = orientation;
        loadAd();
    }

    /** Loads an ad and keeps it until showAd. */
    public void cacheAd() {
        this.H = false;
        request();
    }

    public void showAd() {
        if (this.n != AD_CACHE_MEDIATION) {
            return;
        }
        access$2200(this, true);
        if (this.t != null) {
            removeAllViews();
            addView(this.t);
        } else {
            this.s.showAd();
        }
        c();
    }

    private void request() {
        if (!this.answered) {
            return;
        }
        this.answered = false;
        final String url = this.server + "/ad?zone=" + this.zone
                + (this.b != -1 ? "&orientation=" + this.b : "")
                + (this.refresh ? "&refresh=1" : "");
        this.refresh = false;
        new AsyncTask() {
            @Override
            protected Object a(Object... objArr) {
                Map<String, String> map = new HashMap<String, String>();
                try (BufferedReader reader = open(url)) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        int eq = line.indexOf('=');
                        if (eq > 0) {
                            map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                        }
                    }
                } catch (IOException e) {
                    map.clear();
                }
                return map;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void a(Object obj) {
                answer = (Map<String, String>) obj;
                new g(CylerenAdView.this).a(answer);
            }
        }.execute();
    }

    private static BufferedReader open(String url) throws IOException {
        return new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
    }

    static void access$2000(CylerenAdView adView, boolean refresh) {
        adView.refresh = refresh;
    }

    static void access$2200(CylerenAdView adView, boolean answered) {
        adView.answered = answered;
    }

    /** Looks up the device's country on the ad server. Runs off the main thread. */
    static void access$2300(CylerenAdView adView) {
        try (BufferedReader reader = open(adView.server + "/country")) {
            String line = reader.readLine();
            adView.country = line == null ? null : line.trim();
        } catch (IOException e) {
            adView.country = null;
        }
    }

    /** True unless the answer's block_country list holds the country. */
    final boolean k() {
        String blocked = this.answer.get("block_country");
        return blocked == null || this.country == null
                || !Arrays.asList(blocked.split("\\s*,\\s*")).contains(this.country);
    }

    /** Makes the partner the answer names and has it load the ad. */
    static void access$1900(CylerenAdView adView, Map map, int type) {
        String partner = (String) map.get("partner");
        try {
            adView.s = (CylerenCustomAd) Class.forName(
                    CylerenCustomAd.class.getPackage().getName() + "." + partner).newInstance();
        } catch (Exception e) {
            adView.didFailedToLoadAd("no ad in inventory");
            return;
        }
        adView.s.loadAd(adView.getContext(), type == UX_BANNER ? new l(adView, partner) : new k(adView), map);
    }

    final void c() {
        if (this.i != null) {
            this.i.adViewDidLoadAd(this);
        }
    }

    /** Schedules the next refresh; a_2 reloads banners only. */
    final void f() {
        this.handler.sendEmptyMessageDelayed(0, REFRESH_INTERVAL);
    }

    final void didFailedToLoadAd(String error) {
        this.answered = true;
        if (this.i != null) {
            this.i.didFailedToLoadAd(this, error);
        }
    }

    final void willLeaveApp() {
        if (this.i != null) {
            this.i.willLeaveApp(this);
        }
    }

    final void willPresentOverLay() {
        if (this.i != null) {
            this.i.willPresentOverLay(this);
        }
    }

    final void willDismissOverLay() {
        if (this.i != null) {
            this.i.willDismissOverLay(this);
        }
    }
}
