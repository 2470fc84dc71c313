// Stand-in for the map SDK: a raster tile source of a style (nothing is fetched here).
package com.evtetro.sdk.maps.style.sources;

public class RasterSource extends Source {
    public RasterSource(String id) {
        super(id);
    }
}
