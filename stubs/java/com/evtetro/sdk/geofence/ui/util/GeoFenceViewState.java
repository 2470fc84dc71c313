// Stand-in for the map SDK's geofence UI: the GeoFenceView's child states kept across recreation.
package com.evtetro.sdk.geofence.ui.util;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoFenceViewState implements Parcelable {
    private final int seekBarControlVisibility;
    private final int seekBarProgress;
    private final int scratchPadVisibility;
    private final int drawingBoardVisibility;
    private final int toolsButtonVisibility;
    private final int actionButtonVisibility;
    private final boolean actionButtonChecked;
    private final int deleteButtonVisibility;

    public GeoFenceViewState(int seekBarControlVisibility, int seekBarProgress, int scratchPadVisibility,
                             int drawingBoardVisibility, int toolsButtonVisibility, int actionButtonVisibility,
                             boolean actionButtonChecked, int deleteButtonVisibility) {
        this.seekBarControlVisibility = seekBarControlVisibility;
        this.seekBarProgress = seekBarProgress;
        this.scratchPadVisibility = scratchPadVisibility;
        this.drawingBoardVisibility = drawingBoardVisibility;
        this.toolsButtonVisibility = toolsButtonVisibility;
        this.actionButtonVisibility = actionButtonVisibility;
        this.actionButtonChecked = actionButtonChecked;
        this.deleteButtonVisibility = deleteButtonVisibility;
    }

    public int getSeekBarControlVisibility() {
        return seekBarControlVisibility;
    }

    public int getSeekBarProgress() {
        return seekBarProgress;
    }

    public int getScratchPadVisibility() {
        return scratchPadVisibility;
    }

    public int getDrawingBoardVisibility() {
        return drawingBoardVisibility;
    }

    public int getToolsButtonVisibility() {
        return toolsButtonVisibility;
    }

    public int getActionButtonVisibility() {
        return actionButtonVisibility;
    }

    public boolean isActionButtonChecked() {
        return actionButtonChecked;
    }

    public int getDeleteButtonVisibility() {
        return deleteButtonVisibility;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(seekBarControlVisibility);
        dest.writeInt(seekBarProgress);
        dest.writeInt(scratchPadVisibility);
        dest.writeInt(drawingBoardVisibility);
        dest.writeInt(toolsButtonVisibility);
        dest.writeInt(actionButtonVisibility);
        dest.writeInt(actionButtonChecked ? 1 : 0);
        dest.writeInt(deleteButtonVisibility);
    }

    public static final Creator<GeoFenceViewState> CREATOR = new Creator<GeoFenceViewState>() {
        @Override
        public GeoFenceViewState createFromParcel(Parcel in) {
            return new GeoFenceViewState(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                    in.readInt(), in.readInt() == 1, in.readInt());
        }

        @Override
        public GeoFenceViewState[] newArray(int size) {
            return new GeoFenceViewState[size];
        }
    };
}
