// Stand-in for the map SDK: something drawn on the map (marker, polyline), with its id.
package com.evtetro.sdk.maps.annotations;

public abstract class Annotation implements Comparable<Annotation> {
    private long id = -1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int compareTo(Annotation other) {
        return Long.compare(id, other.id);
    }
}
