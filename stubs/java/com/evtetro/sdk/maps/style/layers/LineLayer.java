// Stand-in for the map SDK: a line layer of a style.
package com.evtetro.sdk.maps.style.layers;

public class LineLayer extends Layer {
    public LineLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
