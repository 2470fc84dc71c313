// Stand-in for the map SDK: a raster layer of a style.
package com.evtetro.sdk.maps.style.layers;

public class RasterLayer extends Layer {
    public RasterLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
