/*
 * Checks how AppActivity and the ActivityLifecycleManager singleton work together under
 * Robolectric. A registered listener hears lifecycle callbacks in order until the Activity is
 * destroyed. A back press finishes the Activity only when no listener returns true. The manager
 * outlives each test, so each test ends by destroying its Activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import com.zeus.core.ActivityLifecycleManager;
import com.zeus.core.api.lifecycle.ActivityLifecycleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private final ActivityLifecycleManager manager = ActivityLifecycleManager.getInstance();

    private final List<String> calls = new ArrayList<>();

    @Test
    public void listenerFollowsTheActivityUntilItIsDestroyed() {
        // This listener is not registered yet; it is added from inside onDestroy.
        ActivityLifecycleAdapter late = new ActivityLifecycleAdapter() {
            @Override
            public void onCreate(Activity activity) {
                calls.add("late onCreate");
            }
        };
        manager.addActivityLifecycleListener(new ActivityLifecycleAdapter() {
            @Override
            public void onCreate(Activity activity) {
                calls.add("onCreate");
            }

            @Override
            public void onStart() {
                calls.add("onStart");
            }

            @Override
            public void onResume() {
                calls.add("onResume");
            }

            @Override
            public void onPause() {
                calls.add("onPause");
            }

            @Override
            public void onStop() {
                calls.add("onStop");
            }

            @Override
            public void onDestroy() {
                calls.add("onDestroy");
                // Registers during the onDestroy dispatch; the assertion below shows it never
                // hears the second Activity's onCreate.
                manager.addActivityLifecycleListener(late);
            }
        });

        // Drives create, start, resume, pause, stop and destroy, each forwarded by AppActivity.
        Robolectric.buildActivity(AppActivity.class).setup().pause().stop().destroy();
        // Neither the dropped listener nor the one added during onDestroy hears a second Activity.
        Robolectric.buildActivity(AppActivity.class).setup().destroy();

        // Each call appears exactly once, and onRestart is absent because the first Activity is
        // never restarted.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
                calls);
    }

    @Test
    public void backReachesTheActivityOnlyWhenNoListenerConsumesIt() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        ActivityLifecycleAdapter consumer = new ActivityLifecycleAdapter() {
            @Override
            public boolean onBackPressed() {
                return true;
            }
        };
        // This non-consuming listener sits ahead of consumer, showing that one true result is
        // enough even after a false one.
        manager.addActivityLifecycleListener(new ActivityLifecycleAdapter());
        manager.addActivityLifecycleListener(consumer);
        controller.get().onBackPressed();
        // The press was consumed, so super.onBackPressed did not run.
        assertFalse(controller.get().isFinishing());

        manager.removeActivityLifecycleListener(consumer);
        controller.get().onBackPressed();
        // With only non-consuming listeners left, the default back handling finishes the Activity.
        assertTrue(controller.get().isFinishing());
        // After destroy, the manager no longer dispatches this test's listeners to a later
        // Activity.
        controller.destroy();
    }
}
