// Stand-in for the map SDK's covid overlay: puts the overlay's zones into the style.
package com.evtetro.sdk.maps.covid;

import com.evtetro.sdk.maps.Style;
import com.evtetro.sdk.maps.style.layers.FillLayer;
import com.evtetro.sdk.maps.style.layers.PaintPropertyValue;
import com.evtetro.sdk.maps.style.sources.GeoJsonSource;
import com.evtetro.sdk.maps.utils.ColorUtils;

public final class OverlayLayerSetup implements Style.OnStyleLoaded {
    public final ZoneOverlay overlay;

    public OverlayLayerSetup(ZoneOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onStyleLoaded(Style style) {
        GeoJsonSource source = style.getSourceAs(ZoneOverlay.SOURCE_ID);
        if (source == null) {
            source = new GeoJsonSource(ZoneOverlay.SOURCE_ID);
            style.addSource(source);
        }
        source.setGeoJson(overlay.features);
        if (style.getLayer(ZoneOverlay.LAYER_ID) == null && overlay.layerStyle != null) {
            style.addLayer(new FillLayer(ZoneOverlay.LAYER_ID, ZoneOverlay.SOURCE_ID).withProperties(
                    new PaintPropertyValue<>("fill-color", ColorUtils.colorToRgbaString(overlay.layerStyle.color)),
                    new PaintPropertyValue<>("fill-opacity", overlay.layerStyle.opacity)));
        }
    }
}
