// Stand-in for the map SDK: a paint property of a layer (color, width, opacity, ...).
package com.evtetro.sdk.maps.style.layers;

public class PaintPropertyValue<T> extends PropertyValue<T> {
    public PaintPropertyValue(String name, T value) {
        super(name, value);
    }
}
