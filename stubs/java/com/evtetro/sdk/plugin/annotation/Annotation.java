// Stand-in for the map SDK's annotation plugin: one annotation, with its id and custom data.
package com.evtetro.sdk.plugin.annotation;

import com.google.gson.JsonElement;

public abstract class Annotation {
    private final long id;
    private final JsonElement data;

    protected Annotation(long id, JsonElement data) {
        this.id = id;
        this.data = data;
    }

    public long getId() {
        return id;
    }

    public JsonElement getData() {
        return data;
    }
}
