// Stand-in for the map SDK: a fill layer of a style.
package com.evtetro.sdk.maps.style.layers;

public class FillLayer extends Layer {
    public FillLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
