// Stand-in for the map SDK: a symbol layer of a style.
package com.evtetro.sdk.maps.style.layers;

public class SymbolLayer extends Layer {
    public SymbolLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
