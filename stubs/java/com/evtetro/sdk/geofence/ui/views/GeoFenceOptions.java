// Stand-in for the map SDK's geofence UI: the look and limits of a GeoFenceView. Icons are
// framework drawables; the app sets no geofence attributes, so every view gets these values.
package com.evtetro.sdk.geofence.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

import com.evtetro.sdk.geofence.ui.util.PolygonCreationMode;

public class GeoFenceOptions {
    private int minRadius = 100;
    private Integer maxRadius = 1000;
    private Integer radiusInterval = 50;
    private boolean showMap = true;
    private boolean showSeekBar = true;
    private boolean showToolsButton = true;
    private boolean showActionButton = true;
    private boolean showDeleteButton = true;
    private boolean showPolygonCentreIcon = false;
    private Boolean showPolygonMidPointIcon = true;
    private PolygonCreationMode polygonCreationMode = PolygonCreationMode.POLYGON_CREATION_MODE_FREEHAND;
    private int polygonFillColor = Color.argb(0x55, 0x33, 0xB5, 0xE5);
    private int polygonFillOutlineColor = Color.rgb(0x33, 0xB5, 0xE5);
    private float polygonOutlineWidth = 2f;
    private int polylineColor = Color.rgb(0x33, 0xB5, 0xE5);
    private float polylineWidth = 3f;
    private int polygonDrawingBackgroundColor = Color.argb(0x22, 0, 0, 0);
    private int polygonDrawingLineColor = Color.rgb(0x33, 0xB5, 0xE5);
    private int draggingLineColor = Color.rgb(0x33, 0xB5, 0xE5);
    private int seekbarPrimaryColor = Color.rgb(0x33, 0xB5, 0xE5);
    private int seekbarSecondaryColor = Color.LTGRAY;
    private float seekbarCornerRadius = 4f;

    public static GeoFenceOptions createFromAttributes(Context context, AttributeSet attrs) {
        return new GeoFenceOptions();
    }

    public int minRadius() {
        return minRadius;
    }

    public Integer maxRadius() {
        return maxRadius;
    }

    public Integer radiusInterval() {
        return radiusInterval;
    }

    public GeoFenceOptions radius(int minRadius, int maxRadius, int radiusInterval) {
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        this.radiusInterval = radiusInterval;
        return this;
    }

    public boolean showMap() {
        return showMap;
    }

    public boolean showSeekBar() {
        return showSeekBar;
    }

    public boolean showToolsButton() {
        return showToolsButton;
    }

    public boolean showActionButton() {
        return showActionButton;
    }

    public boolean showDeleteButton() {
        return showDeleteButton;
    }

    public boolean showPolygonCentreIcon() {
        return showPolygonCentreIcon;
    }

    public Boolean showPolygonMidPointIcon() {
        return showPolygonMidPointIcon;
    }

    public PolygonCreationMode polygonCreationMode() {
        return polygonCreationMode;
    }

    public GeoFenceOptions polygonCreationMode(PolygonCreationMode mode) {
        this.polygonCreationMode = mode;
        return this;
    }

    public int polygonFillColor() {
        return polygonFillColor;
    }

    public int polygonFillOutlineColor() {
        return polygonFillOutlineColor;
    }

    public float polygonOutlineWidth() {
        return polygonOutlineWidth;
    }

    public int polylineColor() {
        return polylineColor;
    }

    public float polylineWidth() {
        return polylineWidth;
    }

    public int polygonDrawingBackgroundColor() {
        return polygonDrawingBackgroundColor;
    }

    public int polygonDrawingLineColor() {
        return polygonDrawingLineColor;
    }

    public int draggingLineColor() {
        return draggingLineColor;
    }

    public int seekbarPrimaryColor() {
        return seekbarPrimaryColor;
    }

    public int seekbarSecondaryColor() {
        return seekbarSecondaryColor;
    }

    public float seekbarCornerRadius() {
        return seekbarCornerRadius;
    }

    public int seekbarThumbDrawable() {
        return android.R.drawable.presence_online;
    }

    public int circleButtonDrawable() {
        return android.R.drawable.ic_menu_mylocation;
    }

    public int polygonButtonDrawable() {
        return android.R.drawable.ic_menu_edit;
    }

    public int actionButtonDrawable() {
        return android.R.drawable.ic_menu_add;
    }

    public int deleteButtonDrawable() {
        return android.R.drawable.ic_menu_delete;
    }

    public int polygonEdgeDrawable() {
        return android.R.drawable.presence_online;
    }

    public int polygonMidPointDrawable() {
        return android.R.drawable.presence_invisible;
    }

    public int polygonIntersectionDrawable() {
        return android.R.drawable.presence_busy;
    }

    public int polygonCentreDrawable() {
        return android.R.drawable.ic_menu_mylocation;
    }

    /** Bitmaps given in code take the place of the drawables; none are given here. */
    public Bitmap polygonEdgeBitmap() {
        return null;
    }

    public Bitmap polygonMidPointBitmap() {
        return null;
    }

    public Bitmap polygonIntersectionBitmap() {
        return null;
    }

    public Bitmap polygonCentreBitmap() {
        return null;
    }
}
