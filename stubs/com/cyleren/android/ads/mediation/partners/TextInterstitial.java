/*
 * Stand-in mediation partner (the real partners are outside ad networks): a view-less ad that
 * shows the answer's text in a plain dialog; closing the dialog dismisses the ad.
 */
package com.cyleren.android.ads.mediation.partners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Map;

public class TextInterstitial extends CylerenCustomAd {
    private Context context;
    private CylerenCustomAdListener listener;
    private Object text;
    private AlertDialog dialog;

    @Override
    public void loadAd(Context context, CylerenCustomAdListener listener, Map serverAnswer) {
        this.context = context;
        this.listener = listener;
        this.text = serverAnswer.get("text");
        listener.onAdLoaded();
    }

    @Override
    public void showAd() {
        dialog = new AlertDialog.Builder(context)
                .setMessage(String.valueOf(text))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        listener.onAdDismissed();
                    }
                })
                .show();
        listener.onAdShown();
    }

    @Override
    public void destroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
