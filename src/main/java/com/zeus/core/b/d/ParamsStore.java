package com.zeus.core.b.d;

import android.os.Bundle;

/**
 * The SDK params, from the app manifest's application meta-data. A stored number reads under
 * any numeric getter as that type; getString gives the text of any stored value. A missing key
 * gives false, 0 or null.
 */
public class ParamsStore {

    private final Bundle params;

    public ParamsStore(Bundle params) {
        // A null Bundle becomes an empty one, so every getter works when the manifest has no
        // meta-data.
        this.params = params != null ? params : new Bundle();
    }

    public boolean contains(String key) {
        return params.containsKey(key);
    }

    public boolean getBoolean(String key) {
        // Bundle gives false for a missing key or a non-boolean value.
        return params.getBoolean(key);
    }

    public byte getByte(String key) {
        return getNumber(key).byteValue();
    }

    public double getDouble(String key) {
        return getNumber(key).doubleValue();
    }

    public float getFloat(String key) {
        return getNumber(key).floatValue();
    }

    public int getInt(String key) {
        return getNumber(key).intValue();
    }

    public long getLong(String key) {
        return getNumber(key).longValue();
    }

    public short getShort(String key) {
        return getNumber(key).shortValue();
    }

    public String getString(String key) {
        Object value = params.get(key);
        return value != null ? value.toString() : null;
    }

    private Number getNumber(String key) {
        Object value = params.get(key);
        // A string such as "42" reads as 0 here and is not parsed. Narrowing truncates: stored 1.5
        // gives getInt 1, and stored 300 gives getByte 44.
        return value instanceof Number ? (Number) value : 0;
    }
}
