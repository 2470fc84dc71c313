// Stand-in for the map SDK: a layout property of a layer (icon image, line cap, ...).
package com.evtetro.sdk.maps.style.layers;

public class LayoutPropertyValue<T> extends PropertyValue<T> {
    public LayoutPropertyValue(String name, T value) {
        super(name, value);
    }
}
