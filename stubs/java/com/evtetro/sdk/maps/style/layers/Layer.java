// Stand-in for the map SDK: a style layer drawing one source, with its properties and filter.
package com.evtetro.sdk.maps.style.layers;

import android.os.Looper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final String sourceId;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private Object[] filter;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    /** Layers are changed on the main thread only. */
    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Layers are changed on the UI thread only");
        }
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public Layer withProperties(PropertyValue<?>... values) {
        setProperties(values);
        return this;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value.value);
        }
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    /** The filter in its array form, e.g. ["==", ["get", "key"], "value"]. */
    public void nativeSetFilter(Object[] filter) {
        this.filter = filter;
    }

    public Object[] getFilter() {
        return filter;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + id + ", " + sourceId + ", " + properties
                + (filter != null ? ", filter " + Arrays.deepToString(filter) : "") + ")";
    }
}
