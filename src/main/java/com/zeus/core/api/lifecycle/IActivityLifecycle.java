/*
 * Declares the host Activity callbacks that a lifecycle listener receives: lifecycle steps,
 * activity and permission results, new intents and configuration changes. Only onBackPressed
 * returns a value.
 */
package com.zeus.core.api.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Host Activity callbacks, as ActivityLifecycleManager passes them on.
 */
public interface IActivityLifecycle {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * @return true:返回键事件已被处理
     */
    boolean onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    /**
     * This is the only callback that is handed the Activity itself.
     */
    void onCreate(Activity activity);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onResume();

    void onStart();

    void onStop();
}
