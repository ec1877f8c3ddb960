/*
 * Stand-in for the ad SDK's native ad, which no registry serves and which this project does not
 * rebuild: it loads no ad and shows a plain placeholder where one would stand.
 */
package com.zeus.ads.api.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ZeusNativeAd {

    private static final String TAG = "ZeusNativeAd";

    private static final ZeusNativeAd instance = new ZeusNativeAd();

    private View adView;

    public static ZeusNativeAd getInstance() {
        return instance;
    }

    /**
     * Shows a placeholder of width by height pixels at (x, y) over the Activity's content, in place
     * of the one shown before. An empty code id loads nothing.
     */
    public void loadAndShow(Activity activity, String codeId, int x, int y, int width, int height) {
        hide();
        if (TextUtils.isEmpty(codeId)) {
            Log.w(TAG, "no code id: no ad loaded");
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x38, 0x8E, 0x3C));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        activity.addContentView(ad, params);
        adView = ad;
    }

    public void hide() {
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
    }

    public boolean isReady() {
        return adView != null;
    }
}
