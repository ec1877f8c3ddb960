/*
 * Gives static, type-specific reads of keyed parameters from the store that ParamsHolder returns.
 * Each call fetches the store again, so a store set up later is used by later calls. Until a store
 * exists, every read returns a default instead of failing.
 */
package com.zeus.core.utils;

import com.zeus.core.b.d.ParamsStore;
import com.zeus.core.b.d.ParamsHolder;

public final class ParamsUtils {

    /**
     * With no store, contains reports false and each getter returns its type's zero, false or
     * null. A missing store therefore looks like a stored zero, so call contains first when that
     * difference matters.
     */
    public static boolean contains(String key) {
        ParamsStore store = ParamsHolder.getStore();
        if (store != null) {
            return store.contains(key);
        }
        return false;
    }

    public static boolean getBoolean(String key) {
        ParamsStore store = ParamsHolder.getStore();
        if (store != null) {
            return store.getBoolean(key);
        }
        return false;
    }

    public static byte getByte(String key) {
        ParamsStore store = ParamsHolder.getStore();
        if (store != null) {
            return store.getByte(key);
        }
        return 0;
    }

    public static double getDouble(String key) {
        ParamsStore store = ParamsHolder.getStore();
        if (store != null) {
            return store.getDouble(key);
        }
        return 0.0;
    }

    public static float getFloat(String key) {
        ParamsStore store = ParamsHolder.getStore();
        if (store != null) {
            return store.getFloat(key);
        }
        return 0.0f;
    }

    public static int getInt(String key) {
        ParamsStore store = ParamsHolder.getStore();
        if (store != null) {
            return store.getInt(key);
        }
        return 0;
    }

    public static long getLong(String key) {
        ParamsStore store = ParamsHolder.getStore();
        if (store != null) {
            return store.getLong(key);
        }
        return 0L;
    }

    public static short getShort(String key) {
        ParamsStore store = ParamsHolder.getStore();
        if (store != null) {
            return store.getShort(key);
        }
        return 0;
    }

    /**
     * Null here means either that there is no store or that the store itself returned null for the
     * key.
     */
    public static String getString(String key) {
        ParamsStore store = ParamsHolder.getStore();
        if (store != null) {
            return store.getString(key);
        }
        return null;
    }
}
