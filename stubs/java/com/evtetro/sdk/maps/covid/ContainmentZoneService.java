// Stand-in for the map SDK's covid overlay: the Retrofit interface of the containment zone service.
package com.evtetro.sdk.maps.covid;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ContainmentZoneService {
    @POST("containmentZones")
    Call<ZoneInfo> getContainmentZones(@Header("User-Agent") String userAgent,
                                       @Query("access_token") String accessToken,
                                       @Query("radius") Integer radius,
                                       @Query("zoneType") Integer zoneType,
                                       @Body List<ZoneInfoRequestData> points);
}
