package com.evtetro.sdk.maps.covid;

import com.evtetro.sdk.maps.Style;
import com.evtetro.sdk.maps.style.layers.RasterLayer;

/**
 * Task that looks up the raster layer of the current layer in the style.
 */
public final class RasterLayerCheck implements Style.OnStyleLoaded {

  public final CovidLayerInfo layerInfo;

  public RasterLayerCheck(CovidLayerInfo layerInfo) {
    this.layerInfo = layerInfo;
  }

  @Override
  public final void onStyleLoaded(Style style) {
    // Same fixed id that RasterLayerSetup adds.
    String id = "raster_layernull";
    RasterLayer layer = (RasterLayer) style.getLayer(id);
    // A missing layer is tolerated; nothing happens when the lookup returns null.
    if (layer != null) {
    }
  }
}
