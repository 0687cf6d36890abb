/*
 * Update descriptor whose fields map to JSON keys for Gson and that can travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor carry the same four values
 * in one fixed order.
 */
package com.cydalor.antifake.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApkUpdateInfo implements Parcelable {

    /**
     * Has no annotation, so Gson matches this field by its own name.
     */
    private int verId;

    /**
     * The JSON keys differ from the field names, so the annotation values must keep matching the
     * payload.
     */
    @SerializedName("verName")
    private String versionName;
    @SerializedName("verInfo")
    private String versionInfo;

    @SerializedName("verPath")
    private String versionUrl;

    public int getVerId() {
        return verId;
    }

    public void setVerId(int verId) {
        this.verId = verId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the int, then versionName, versionInfo and versionUrl; the Parcel
        // constructor must read in exactly this order, or the strings land in the wrong fields.
        dest.writeInt(this.verId);
        dest.writeString(this.versionName);
        dest.writeString(this.versionInfo);
        dest.writeString(this.versionUrl);
    }

    public ApkUpdateInfo() {
    }

    protected ApkUpdateInfo(Parcel in) {
        this.verId = in.readInt();
        this.versionName = in.readString();
        this.versionInfo = in.readString();
        this.versionUrl = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a parcel, and it delegates to the
     * protected constructor.
     */
    public static final Creator<ApkUpdateInfo> CREATOR = new Creator<ApkUpdateInfo>() {
        @Override
        public ApkUpdateInfo createFromParcel(Parcel source) {
            return new ApkUpdateInfo(source);
        }

        @Override
        public ApkUpdateInfo[] newArray(int size) {
            return new ApkUpdateInfo[size];
        }
    };
}
