// Stand-in for the map SDK: a raster map source the covid overlay keeps by key.
package com.evtetro.sdk.maps;

public class MapSource {
}
