/*
 * Describes one containment-zone lookup around a single coordinate: the AutoValue-generated
 * subclass supplies the radius, zone type, token, base URL and position, initializeCall passes
 * them with the user-agent header to the service's getContainmentZones, and getGsonBuilder routes
 * ZoneInfo parsing through ContainmentZoneDeserializer.
 */
package com.evtetro.sdk.maps.covid;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.GsonBuilder;
import com.evtetro.sdk.services.api.EvtetroService;
import com.evtetro.sdk.services.utils.ApiCallHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

@AutoValue
public abstract class ContainmentZoneRequest extends EvtetroService<ZoneInfo, ContainmentZoneService> {

  public ContainmentZoneRequest() {
    super(ContainmentZoneService.class);
  }

  @Override
  public final GsonBuilder getGsonBuilder() {
    GsonBuilder builder = new GsonBuilder();
    // Without this adapter Gson would map ZoneInfo by its default reflection instead of
    // ContainmentZoneDeserializer.
    builder.registerTypeAdapter(ZoneInfo.class, new ContainmentZoneDeserializer());
    builder.create();
    return builder;
  }

  @NonNull
  public abstract Integer getRadius();

  @NonNull
  public abstract Integer getZoneType();

  @NonNull
  public abstract String getAccessToken();

  @Override
  public abstract String baseUrl();

  @NonNull
  public abstract Double longitude();

  @NonNull
  public abstract Double latitude();


  @Override
  public final Call<ZoneInfo> initializeCall() {
    // The service takes a list of points, and this request always sends exactly one, built from
    // latitude then longitude.
    ArrayList<ZoneInfoRequestData> points = new ArrayList<>();
    points.add(new ZoneInfoRequestData(latitude(), longitude()));
    return getLoginService(true).getContainmentZones(ApiCallHelper.getHeaderUserAgent(null),
        getAccessToken(),
        getRadius(),
        getZoneType(), points);

  }

  @Override
  public final void enqueueCall(Callback<ZoneInfo> callback) {
    super.enqueueCall(callback);
  }
}
