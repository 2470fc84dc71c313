package com.evtetro.sdk.maps.covid;

import com.evtetro.sdk.maps.Style;
import com.evtetro.sdk.maps.style.layers.RasterLayer;

/**
 * Task which adds the raster layer to the map style when it is missing
 * and then schedules the raster layer check for the current layer.
 */
public final class RasterLayerSetup implements Style.OnStyleLoaded {

  public final CovidOverlayManager manager;
  public final CovidLayerInfo layerInfo;

  public RasterLayerSetup(CovidOverlayManager manager, CovidLayerInfo layerInfo) {
    this.manager = manager;
    this.layerInfo = layerInfo;
  }

  @Override
  public final void onStyleLoaded(Style style) {
    // The layer id is a fixed string, so every layer info checks the same raster layer.
    String id = "raster_layernull";

    // Adds the raster layer only when absent, so repeated style loads do not add duplicates.
    if (style.getLayer(id) == null) {
      style.addLayer(new RasterLayer(id, "WMS_SOURCEnull"));
    }

    // Runs after the add so the check can find the layer.
    manager.setLayerVisible(layerInfo, true);
  }
}
