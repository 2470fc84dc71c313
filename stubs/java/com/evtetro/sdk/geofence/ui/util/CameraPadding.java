// Stand-in for the map SDK's geofence UI: the padding, in pixels, the camera keeps around a shape.
package com.evtetro.sdk.geofence.ui.util;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraPadding implements Parcelable {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public CameraPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(right);
        dest.writeInt(bottom);
    }

    public static final Creator<CameraPadding> CREATOR = new Creator<CameraPadding>() {
        @Override
        public CameraPadding createFromParcel(Parcel in) {
            return new CameraPadding(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public CameraPadding[] newArray(int size) {
            return new CameraPadding[size];
        }
    };
}
