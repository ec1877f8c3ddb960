/*
 * Checks CashOutItemInfo's natural ordering and its Parcelable round trip. Robolectric supplies a
 * working Parcel.
 */
package com.zeus.pay.api.entity;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CashOutItemInfoTest {

    @Test
    public void sortsStateTrueFirstThenByCash() {
        // By the getters asserted below, the arguments are id, cash and state.
        List<CashOutItemInfo> items = new ArrayList<>(Arrays.asList(
                new CashOutItemInfo(1, 50, false),
                new CashOutItemInfo(2, 30, true),
                new CashOutItemInfo(3, 10, false),
                new CashOutItemInfo(4, 20, true)));
        Collections.sort(items);

        List<Integer> ids = new ArrayList<>();
        for (CashOutItemInfo item : items) {
            ids.add(item.getId());
        }
        // Items with state true come first, by rising cash (4 with 20, then 2 with 30). Items with
        // state false follow the same way (3 with 10, then 1 with 50).
        assertEquals(Arrays.asList(4, 2, 3, 1), ids);
    }

    @Test
    public void keepsItsFieldsThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new CashOutItemInfo(7, 300, true).writeToParcel(parcel, 0);
        // Rewinding is needed, or createFromParcel would start reading at the end of the written
        // data.
        parcel.setDataPosition(0);
        CashOutItemInfo read = CashOutItemInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(7, read.getId());
        assertEquals(300, read.getCash());
        assertTrue(read.isState());
    }
}
