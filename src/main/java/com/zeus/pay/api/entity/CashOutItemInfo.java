/*
 * Holds one cash-out option as an id, an amount and a boolean state, and can be passed between
 * Android components as a Parcelable. Its natural order puts items whose state is true before
 * those whose state is false, then sorts each group by ascending cash.
 */
package com.zeus.pay.api.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class CashOutItemInfo implements Parcelable, Comparable {
    private int id;

    private int cash;

    private boolean state;


    public CashOutItemInfo() {
    }

    public CashOutItemInfo(int id, int cash, boolean state) {
        this.id = id;
        this.cash = cash;
        this.state = state;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: id, then cash, then state
     * as one byte where any nonzero value means true. Changing one order without the other would
     * assign values to the wrong fields.
     */
    protected CashOutItemInfo(Parcel in) {
        id = in.readInt();
        cash = in.readInt();
        state = in.readByte() != 0;
    }

    public static final Creator<CashOutItemInfo> CREATOR = new Creator<CashOutItemInfo>() {
        @Override
        public CashOutItemInfo createFromParcel(Parcel in) {
            return new CashOutItemInfo(in);
        }

        @Override
        public CashOutItemInfo[] newArray(int size) {
            return new CashOutItemInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Returns 0 for any argument that is not a CashOutItemInfo. Example: this {state=true,
     * cash=50} against that {state=false, cash=10} gives -1, so this sorts first despite its
     * larger cash. Two true items with cash 10 and 20 give 10 - 20 = -10.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        int ret = 0;
        if (o instanceof CashOutItemInfo) {
            CashOutItemInfo that = (CashOutItemInfo) o;
            if (this.state && that.state) {
                ret = this.getCash() - that.getCash();
            }else if (this.state){
                ret = -1;
            } else if (that.state){
                ret = 1;
            } else {
                ret = this.getCash() - that.getCash();
            }
        }
        return ret;
    }

    @Override
    public String toString() {
        return "CashOutItemInfo{" +
                "id=" + id +
                ", cash=" + cash +
                ", state=" + state +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(cash);
        // State is written as 1 or 0 so that the Parcel constructor can restore it with a nonzero
        // test.
        dest.writeByte((byte) (state ? 1 : 0));
    }
}
