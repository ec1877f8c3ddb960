package com.zeus.core.b.d;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Holds the SDK params: null until load has read them from the app manifest's meta-data.
 */
public final class ParamsHolder {

    private static final String TAG = "ParamsHolder";

    private static ParamsStore store;

    /**
     * Null before the first successful load. A failed load keeps whatever store was there before.
     */
    public static ParamsStore getStore() {
        return store;
    }

    public static void load(Context context) {
        try {
            // metaData is null when the manifest declares none; ParamsStore then holds an empty
            // Bundle.
            store = new ParamsStore(context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package info for " + context.getPackageName(), e);
        }
    }
}
