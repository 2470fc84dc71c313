// Stand-in for the map SDK's covid overlay: the bodies of the zone requests made for one click.
package com.evtetro.sdk.maps.covid;

import java.util.List;

import okhttp3.ResponseBody;

public class CombinedResponse {
    private final List<ResponseBody> responseBodies;

    public CombinedResponse(List<ResponseBody> responseBodies) {
        this.responseBodies = responseBodies;
    }

    public List<ResponseBody> getResponseBodies() {
        return responseBodies;
    }
}
