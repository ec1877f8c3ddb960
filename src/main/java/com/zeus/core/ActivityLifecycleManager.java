/*
 * Fans the host Activity's lifecycle callbacks out to one process-wide LifecycleDispatcher and to
 * a list of registered listeners. The Activity forwards each callback to the single instance from
 * getInstance. Most callbacks reach the dispatcher first and then each listener in registration
 * order, while back presses reach the listeners first. Every public method is synchronized on the
 * instance, so registration and dispatch never interleave across threads. onDestroy ends the cycle
 * by clearing all listeners, so listeners must register again for the next Activity.
 */
package com.zeus.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.api.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.api.lifecycle.IActivityLifecycle;
import com.zeus.core.e.LifecycleDispatcher;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleManager {

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to threads that skip the synchronized block.
     */
    private static volatile ActivityLifecycleManager instance;

    private static final Object LOCK = new Object();

    public static ActivityLifecycleManager getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ActivityLifecycleManager();
                }
            }
        }
        return instance;
    }

    /**
     * True only while onDestroy runs. Add and remove calls made then are dropped, so the list is
     * not changed while it is being iterated and cleared. Such calls include those from a
     * listener's own onDestroy on the same thread, since the monitor is reentrant.
     */
    private boolean destroying;

    private List<IActivityLifecycle> listeners;

    private ActivityLifecycleManager() {
        this.listeners = new ArrayList<>(1);
    }

    /**
     * Accepts an ActivityLifecycleAdapter, which is stored as an IActivityLifecycle. contains
     * compares with equals, so registering the same listener twice keeps one entry and gives one
     * callback per event.
     */
    public synchronized void addActivityLifecycleListener(ActivityLifecycleAdapter listener) {
        if (destroying) {
            //ignore
            return;
        }
        if (listener != null && !listeners.contains(listener)) {
            //listener not repeat
            listeners.add(listener);
        }
    }

    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        LifecycleDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
        if (listeners != null) {
            for (IActivityLifecycle lifecycle : listeners) {
                lifecycle.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 按列表顺序依次传递返回键事件,直到某个监听者返回true;都未处理时交给LifecycleDispatcher处理.
     *
     * @return true:返回键事件已被处理
     */
    public synchronized boolean onBackPressed() {
        if (listeners != null) {
            for (IActivityLifecycle lifecycle : listeners) {
                // The first listener that returns true stops the loop, so later listeners and the
                // dispatcher never see that back press.
                if (lifecycle.onBackPressed()) {
                    return true;
                }
            }
        }
        return LifecycleDispatcher.getInstance().onBackPressed();
    }

    public synchronized void onConfigurationChanged(Configuration newConfig) {
        LifecycleDispatcher.getInstance().onConfigurationChanged(newConfig);
        if (listeners != null) {
            for (IActivityLifecycle lifecycle : listeners) {
                lifecycle.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Activity oncreate
     */
    public synchronized void onCreate(Activity activity) {
        LifecycleDispatcher.getInstance().onCreate(activity);
        if (listeners != null) {
            for (IActivityLifecycle lifecycle : listeners) {
                lifecycle.onCreate(activity);
            }
        }
    }

    /**
     * Activity销毁时调用
     */
    public synchronized void onDestroy() {
        // Raised before any callback so that listener changes made during teardown are ignored
        // rather than altering the list mid-loop.
        destroying = true;
        LifecycleDispatcher.getInstance().onDestroy();
        if (listeners != null) {
            for (IActivityLifecycle lifecycle : listeners) {
                lifecycle.onDestroy();
            }
            // Clearing after the loop means each listener gets onDestroy once and none stays
            // registered for the next Activity.
            listeners.clear();
        }
        // Reset so that the next Activity can register listeners again.
        destroying = false;
    }

    public synchronized void onNewIntent(Intent intent) {
        LifecycleDispatcher.getInstance().onNewIntent(intent);
        if (listeners != null) {
            for (IActivityLifecycle lifecycle : listeners) {
                lifecycle.onNewIntent(intent);
            }
        }
    }

    public synchronized void onPause() {
        LifecycleDispatcher.getInstance().onPause();
        if (listeners != null) {
            for (IActivityLifecycle lifecycle : listeners) {
                lifecycle.onPause();
            }
        }
    }

    public synchronized void onRequestPermissionsResult(int requestCode,
                                                        String[] permissions,
                                                        int[] grantResults) {
        LifecycleDispatcher.getInstance().onRequestPermissionsResult(
                requestCode, permissions, grantResults);

        if (listeners != null) {
            for (IActivityLifecycle lifecycle : listeners) {
                lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

    }

    public synchronized void onRestart() {
        LifecycleDispatcher.getInstance().onRestart();
        if (listeners != null) {
            for (IActivityLifecycle lifecycle : listeners) {
                lifecycle.onRestart();
            }
        }
    }

    public synchronized void onResume() {
        LifecycleDispatcher.getInstance().onResume();
        if (listeners != null) {
            for (IActivityLifecycle lifecycle : listeners) {
                lifecycle.onResume();
            }
        }
    }

    public synchronized void onStart() {
        LifecycleDispatcher.getInstance().onStart();
        if (listeners != null) {
            for (IActivityLifecycle lifecycle : listeners) {
                lifecycle.onStart();
            }
        }
    }

    public synchronized void onStop() {
        LifecycleDispatcher.getInstance().onStop();
        if (listeners != null) {
            for (IActivityLifecycle lifecycle : listeners) {
                lifecycle.onStop();
            }
        }
    }

    /**
     * Removing a listener that is null or not registered does nothing.
     */
    public synchronized void removeActivityLifecycleListener(ActivityLifecycleAdapter listener) {
        if (destroying) {
            //ignore
            return;
        }
        if (listener != null) {
            listeners.remove(listener);
        }
    }

}
