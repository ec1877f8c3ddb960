/*
 * Passes each Activity callback to the ActivityLifecycleManager singleton, so SDK listeners follow
 * this Activity. Every forward runs after the framework's own handling. Back presses go the other
 * way: the manager is asked first, and the default handling runs only if it declines.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zeus.core.ActivityLifecycleManager;

/**
 * The game's host Activity: each callback goes on to the SDK through ActivityLifecycleManager.
 */
public class AppActivity extends Activity {

    /**
     * Set in onCreate to the latest created instance; this class never clears it.
     */
    public static AppActivity pThis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before forwarding, so code run from listeners' onCreate can already reach this
        // instance through pThis.
        pThis = this;
        // ParamsUtilsTest reads the manifest params right after Activity creation, so it depends
        // on this forwarded onCreate loading them.
        ActivityLifecycleManager.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycleManager.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ActivityLifecycleManager.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityLifecycleManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityLifecycleManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifecycleManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AppActivityTest shows that after this forward, earlier listeners, and one added during
        // onDestroy, no longer hear a new Activity.
        ActivityLifecycleManager.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivityLifecycleManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityLifecycleManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityLifecycleManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActivityLifecycleManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // True means some listener consumed the press. super.onBackPressed, which finishes the
        // Activity, runs only when none did.
        if (!ActivityLifecycleManager.getInstance().onBackPressed()) {
            super.onBackPressed();
        }
    }
}
