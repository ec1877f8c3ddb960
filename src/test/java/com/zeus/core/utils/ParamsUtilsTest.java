/*
 * Checks that once AppActivity is created, the manifest meta-data reads back through ParamsUtils.
 * Numbers convert across types: an int reads as a long and as the string "42", and a float reads
 * as a double. A missing key gives false, 0 or null.
 */
package com.zeus.core.utils;

import android.content.Context;
import android.os.Bundle;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParamsUtilsTest {

    @Test
    public void readsTheManifestMetaDataOnceTheActivityIsCreated() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putInt("zeus_int", 42);
        metaData.putFloat("zeus_float", 1.5f);
        metaData.putBoolean("zeus_flag", true);
        metaData.putString("zeus_name", "game");
        // The meta-data goes into Robolectric's package info before the Activity is built, because
        // creation is what reads the application info.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;

        // Creating the Activity is the step that loads the params.
        Robolectric.buildActivity(AppActivity.class).setup();

        assertEquals(42, ParamsUtils.getInt("zeus_int"));
        assertEquals(42L, ParamsUtils.getLong("zeus_int"));
        assertEquals("42", ParamsUtils.getString("zeus_int"));
        // A delta of 0 works because 1.5 is exact in both float and double.
        assertEquals(1.5f, ParamsUtils.getFloat("zeus_float"), 0f);
        assertEquals(1.5, ParamsUtils.getDouble("zeus_float"), 0.0);
        assertTrue(ParamsUtils.getBoolean("zeus_flag"));
        assertEquals("game", ParamsUtils.getString("zeus_name"));

        assertFalse(ParamsUtils.contains("missing"));
        assertFalse(ParamsUtils.getBoolean("missing"));
        // A missing key reads as 0 instead of throwing.
        assertEquals(0, ParamsUtils.getInt("missing"));
        assertNull(ParamsUtils.getString("missing"));
    }
}
