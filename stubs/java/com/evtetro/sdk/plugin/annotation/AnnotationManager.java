// Stand-in for the map SDK's annotation plugin: keeps the annotations of one kind made on a map.
package com.evtetro.sdk.plugin.annotation;

import com.evtetro.sdk.maps.EvtetroMap;
import com.evtetro.sdk.maps.MapView;
import com.evtetro.sdk.maps.Style;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AnnotationManager<T extends Annotation, O> {
    protected final MapView mapView;
    protected final EvtetroMap map;
    protected final Style style;
    private final Map<Long, T> annotations = new LinkedHashMap<>();
    private long nextId;

    protected AnnotationManager(MapView mapView, EvtetroMap map, Style style) {
        this.mapView = mapView;
        this.map = map;
        this.style = style;
    }

    protected abstract T build(long id, O options);

    public T create(O options) {
        T annotation = build(nextId++, options);
        annotations.put(annotation.getId(), annotation);
        return annotation;
    }

    public List<T> create(List<O> optionsList) {
        List<T> created = new ArrayList<>();
        for (O options : optionsList) {
            created.add(create(options));
        }
        return created;
    }

    /** Removes one annotation. */
    public void clear(T annotation) {
        annotations.remove(annotation.getId());
    }

    public void clearAll() {
        annotations.clear();
    }

    public List<T> getAnnotations() {
        return new ArrayList<>(annotations.values());
    }

    public void onDestroy() {
        annotations.clear();
    }
}
