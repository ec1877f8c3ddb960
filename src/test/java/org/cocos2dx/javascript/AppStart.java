package org.cocos2dx.javascript;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric launches AppActivity as Android would, then this does the game scripts'
 * part: it shows a native ad, prints what the Activity shows, and closes the ad.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("started " + activity.getClass().getName());

        NativeAd.ShowNativeAds("demo-code-id", 40, 60, 300, 120);
        // Runs the work posted to the main thread, so the printed tree includes the ad at its
        // laid-out size.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.findViewById(android.R.id.content), "");
        System.out.println("isHaveAd: " + NativeAd.isHaveAd("demo-code-id"));

        NativeAd.closeNativeAds();
        System.out.println("closed; isHaveAd: " + NativeAd.isHaveAd("demo-code-id"));
    }

    private static void print(View view, String indent) {
        // Only TextViews print text. Every view prints its position relative to its parent and its
        // size.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text + " at (" + view.getLeft()
                + ", " + view.getTop() + ") " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of children is printed two spaces deeper.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
