// Stand-in for the map SDK's annotation plugin: makes and keeps symbols on a map.
package com.evtetro.sdk.plugin.annotation;

import com.evtetro.sdk.maps.EvtetroMap;
import com.evtetro.sdk.maps.MapView;
import com.evtetro.sdk.maps.Style;

public class SymbolManager extends AnnotationManager<Symbol, SymbolOptions> {
    private Boolean iconAllowOverlap;
    private Boolean iconIgnorePlacement;

    public SymbolManager(MapView mapView, EvtetroMap map, Style style) {
        super(mapView, map, style);
    }

    @Override
    protected Symbol build(long id, SymbolOptions options) {
        return new Symbol(id, options);
    }

    public void setIconAllowOverlap(Boolean value) {
        iconAllowOverlap = value;
    }

    public Boolean getIconAllowOverlap() {
        return iconAllowOverlap;
    }

    public void setIconIgnorePlacement(Boolean value) {
        iconIgnorePlacement = value;
    }

    public Boolean getIconIgnorePlacement() {
        return iconIgnorePlacement;
    }
}
