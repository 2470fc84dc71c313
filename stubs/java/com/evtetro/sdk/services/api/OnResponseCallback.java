// Stand-in for the map SDK: the answer of one web service call.
package com.evtetro.sdk.services.api;

public interface OnResponseCallback<T> {
    void onSuccess(T response);

    void onError(int code, String message);
}
