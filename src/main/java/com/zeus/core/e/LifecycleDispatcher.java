package com.zeus.core.e;

import android.app.Activity;

import com.zeus.core.api.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.b.d.ParamsHolder;

/**
 * The SDK core's own handling of the host Activity: it loads the SDK params when the Activity is
 * created. No other part of the core follows the Activity, so it consumes no back press.
 */
public class LifecycleDispatcher extends ActivityLifecycleAdapter {

    /**
     * Created eagerly. The private constructor keeps it the only instance.
     */
    private static final LifecycleDispatcher instance = new LifecycleDispatcher();

    public static LifecycleDispatcher getInstance() {
        return instance;
    }

    private LifecycleDispatcher() {
    }

    @Override
    public void onCreate(Activity activity) {
        // Runs on every onCreate, so a recreated Activity rereads the meta-data and replaces the
        // store.
        ParamsHolder.load(activity);
    }
}
