/*
 * Stand-in mediation partner (the real partners are outside ad networks): delivers a plain view
 * showing the answer's text; a tap on it is a click. No text: the load fails.
 */
package com.cyleren.android.ads.mediation.partners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

public class TextBanner extends CylerenCustomAd {
    private TextView view;

    @Override
    public void loadAd(Context context, final CylerenCustomAdListener listener, Map serverAnswer) {
        Object text = serverAnswer.get("text");
        if (text == null) {
            listener.onAdFailed(0);
            return;
        }
        view = new TextView(context);
        view.setText(text.toString());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        listener.onAdLoaded(view);
    }

    @Override
    public void showAd() {
        // The view shows itself once the ad view adds it.
    }

    @Override
    public void destroyView() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
