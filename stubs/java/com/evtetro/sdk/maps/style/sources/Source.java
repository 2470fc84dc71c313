// Stand-in for the map SDK: a named data source of a style.
package com.evtetro.sdk.maps.style.sources;

public abstract class Source {
    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
