/*
 * Merges the zipped results of several requests into one CombinedResponse, keeping only
 * ResponseBody arguments in their original order and dropping anything else.
 */
package com.evtetro.sdk.maps.covid;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import rx.functions.FuncN;

public final class ResponseCombiner implements FuncN<CombinedResponse> {
  @Override
  public final CombinedResponse call(Object... args) {
    ArrayList<ResponseBody> responseBodies = new ArrayList<>();
    for (Object obj : args) {
      if (obj instanceof ResponseBody) {
        responseBodies.add((ResponseBody) obj);
      }
    }
    return new CombinedResponse(responseBodies);
  }
}
