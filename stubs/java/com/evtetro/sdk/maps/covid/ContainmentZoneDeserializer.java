// Stand-in for the map SDK's covid overlay: reads a containment zone answer (GeoJSON) as ZoneInfo.
package com.evtetro.sdk.maps.covid;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.mapbox.geojson.FeatureCollection;

import java.lang.reflect.Type;

public class ContainmentZoneDeserializer implements JsonDeserializer<ZoneInfo> {
    @Override
    public ZoneInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return new ZoneInfo(FeatureCollection.fromJson(json.toString()));
    }
}
