/*
 * Android Parcelable record of four values, so it can travel inside a Parcel, for example in an
 * Intent or a Bundle. writeToParcel writes coinCount, lastSeconds, moneyTotal and todayRemains in
 * that order, and the Parcel constructor reads them back in the same order. The two must change
 * together, because a Parcel stores no field names and a mismatch shifts every later value. The
 * only constructor takes a Parcel, so instances are built from parcel data through CREATOR.
 */
package com.fenrevan.xiaozhu.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceRainBean implements Parcelable {

    public int coinCount;
    public int lastSeconds;
    public double moneyTotal;
    public int todayRemains;

    /**
     * Reads map by position only: if writeToParcel wrote lastSeconds first, coinCount would
     * receive that value here, and the double read would then start at the wrong bytes.
     */
    public ServiceRainBean(Parcel in) {
        coinCount = in.readInt();
        lastSeconds = in.readInt();
        moneyTotal = in.readDouble();
        todayRemains = in.readInt();
    }

    public int getCoinCount() {
        return coinCount;
    }

    public int getLastSeconds() {
        return lastSeconds;
    }

    public double getMoneyTotal() {
        return moneyTotal;
    }

    public int getTodayRemains() {
        return todayRemains;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public void setLastSeconds(int lastSeconds) {
        this.lastSeconds = lastSeconds;
    }

    public void setMoneyTotal(double moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public void setTodayRemains(int todayRemains) {
        this.todayRemains = todayRemains;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when it reads the object
     * back, so renaming it stops unparcelling.
     */
    public static final Creator<ServiceRainBean> CREATOR = new Creator<ServiceRainBean>() {
        @Override
        public ServiceRainBean createFromParcel(Parcel in) {
            return new ServiceRainBean(in);
        }

        @Override
        public ServiceRainBean[] newArray(int size) {
            // Returns an array of the requested size with every element null; the caller fills it.
            return new ServiceRainBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coinCount);
        dest.writeInt(lastSeconds);
        dest.writeDouble(moneyTotal);
        dest.writeInt(todayRemains);
    }

}
