/*
 * One switch entry from the server: a feature key, an on/off status and a protection period in
 * days. Gson fills these from the public field names, and the entry can also be written to a
 * Parcel. FunctionManager.isCanExecute matches key, requires status 1 and compares protectDay
 * against the activation-day count.
 */
package com.obvivex.onekeyclean.function;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态控制是否需要挂起
 */
public class FunctionManagerBean implements Parcelable {

    public static final String PRIVACY_POLICY_CONFIG = "privacy_policy_config";

    public int protectDay;
    public int status;
    public String key;

    public String getKey() {
        return key;
    }

    public int getProtectDay() {
        return protectDay;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "FunctionManagerBean{" +
                "protectDay=" + protectDay +
                ", status=" + status +
                ", key='" + key + '\'' +
                '}';
    }

    //-------   parcelable  ------------
    public FunctionManagerBean(Parcel in) {
        // The read order must match writeToParcel (protectDay, status, then key); swapping any two
        // would assign values to the wrong fields.
        protectDay = in.readInt();
        status = in.readInt();
        key = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(protectDay);
        dest.writeInt(status);
        dest.writeString(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FunctionManagerBean> CREATOR = new Creator<FunctionManagerBean>() {
        @Override
        public FunctionManagerBean createFromParcel(Parcel in) {
            return new FunctionManagerBean(in);
        }

        @Override
        public FunctionManagerBean[] newArray(int size) {
            return new FunctionManagerBean[size];
        }
    };
}
