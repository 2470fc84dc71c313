// Stand-in for the map SDK's covid overlay: adds the WMS raster source the covid layer draws.
package com.evtetro.sdk.maps.covid;

import com.evtetro.sdk.maps.MapSource;
import com.evtetro.sdk.maps.Style;
import com.evtetro.sdk.maps.style.sources.RasterSource;

public final class AddWmsSourceTask implements Style.OnStyleLoaded {
    static final String SOURCE_ID = "WMS_SOURCEnull";

    public final CovidOverlayManager manager;
    public final CovidLayerInfo layerInfo;

    public AddWmsSourceTask(CovidOverlayManager manager, CovidLayerInfo layerInfo) {
        this.manager = manager;
        this.layerInfo = layerInfo;
    }

    @Override
    public void onStyleLoaded(Style style) {
        if (style.getSource(SOURCE_ID) == null) {
            style.addSource(new RasterSource(SOURCE_ID));
            manager.sourceMap.put(SOURCE_ID, new MapSource());
        }
    }
}
