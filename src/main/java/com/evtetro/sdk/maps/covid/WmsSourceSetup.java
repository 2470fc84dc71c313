package com.evtetro.sdk.maps.covid;

import com.evtetro.sdk.maps.Style;

/**
 * Task that sets up the wms source and the raster layer
 * when the style does not contain the wms source yet.
 */
public final class WmsSourceSetup implements Style.OnStyleLoaded {

  public final CovidOverlayManager manager;
  public final CovidLayerInfo layerInfo;

  public WmsSourceSetup(CovidOverlayManager manager, CovidLayerInfo layerInfo) {
    this.manager = manager;
    this.layerInfo = layerInfo;
  }

  @Override
  public final void onStyleLoaded(Style style) {

    // The source id is fixed, so setup runs at most once per style while the source exists.
    String sourceId = "WMS_SOURCEnull";
    if (style.getSource(sourceId) == null) {

      manager.setUpLayers(layerInfo);

      // Layer setup is queued after source setup, so it sees the source added by setUpLayers.
      manager.map.getStyle(new RasterLayerSetup(manager, layerInfo));
    }
  }
}
