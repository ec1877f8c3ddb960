/*
 * Checks that NativeAd places an ad view over AppActivity's content at the given left, top, width
 * and height. It also checks that closing removes the view, and that an empty code id shows
 * nothing.
 */
package org.cocos2dx.javascript;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Test
    public void showsAndClosesAnAdAtTheGivenPlace() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        NativeAd.ShowNativeAds("code", 10, 20, 200, 100);
        // Runs pending main-looper work, so the ad is added and laid out before its bounds are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // AppActivity sets no content view, so the ad is the content frame's only child.
        assertEquals(1, content.getChildCount());
        View ad = content.getChildAt(0);
        // Arguments 10 and 20 become left and top; 200 and 100 become width and height.
        assertEquals(10, ad.getLeft());
        assertEquals(20, ad.getTop());
        assertEquals(200, ad.getWidth());
        assertEquals(100, ad.getHeight());
        assertTrue(NativeAd.isHaveAd("code"));

        NativeAd.closeNativeAds();
        assertEquals(0, content.getChildCount());
        assertFalse(NativeAd.isHaveAd("code"));

        NativeAd.ShowNativeAds("", 10, 20, 200, 100);
        // An empty code id adds no view, and isHaveAd stays false.
        assertEquals(0, content.getChildCount());
        assertFalse(NativeAd.isHaveAd(""));
    }
}
