/*
 * Static bridge from the game to the shared native-ad instance on the main activity: load and show
 * an ad at given coordinates, hide it, or ask whether one is ready.
 */
package org.cocos2dx.javascript;

import com.zeus.ads.api.nativead.ZeusNativeAd;

public class NativeAd {
    static String TAG = "_NativeAd_";

    public static void ShowNativeAds(String codeId, int x, int y, int width, int height) {
        ZeusNativeAd.getInstance().loadAndShow(AppActivity.pThis, codeId,x,y,width,height);
    }

    public static void closeNativeAds() {
        ZeusNativeAd.getInstance().hide();
    }

    public static boolean isHaveAd(String codeId) {
        return ZeusNativeAd.getInstance().isReady();
    }
}
