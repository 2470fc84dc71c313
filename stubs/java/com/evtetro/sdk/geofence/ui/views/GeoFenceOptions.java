// Stand-in for the map SDK's geofence UI: the look and limits of a GeoFenceView. Icons are
// framework drawables; the app sets no geofence attributes, so every view gets these values.
// They are the ones the app's geofence screens are written for: a radius in whole kilometres,
// 1 to 50 km (a new circle's 5 km is slider step 4, an edited radius of r km is step r - 1);
// polygon points placed by taps on the map (the screens say so and count the points through
// onUpdateGeoFence, which only a tap sends); and no map, slider or buttons of the view's own,
// since the screens hand it their map (setMapInitialized) and carry their own radius slider,
// type choice and reset.
package com.evtetro.sdk.geofence.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

import com.evtetro.sdk.geofence.ui.util.PolygonCreationMode;

public class GeoFenceOptions {
    private int minRadius = 1000;
    private Integer maxRadius = 50000;
    private Integer radiusInterval = 1000;
    private boolean showMap = false;
    private boolean showSeekBar = false;
    private boolean showToolsButton = false;
    private boolean showActionButton = false;
    private boolean showDeleteButton = false;
    private boolean showPolygonCentreIcon = false;
    private Boolean showPolygonMidPointIcon = true;
    private PolygonCreationMode polygonCreationMode = PolygonCreationMode.POLYGON_CREATION_MODE_TAP;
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
