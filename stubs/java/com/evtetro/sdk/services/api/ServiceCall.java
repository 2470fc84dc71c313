// Stand-in for the map SDK's web services: answers a request on this machine, on the main
// looper as a network answer would arrive, without any network.
package com.evtetro.sdk.services.api;

import android.os.Handler;
import android.os.Looper;


public abstract class ServiceCall<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Computes the answer from the request alone. */
    protected abstract T answer();

    public void call(final OnResponseCallback<? super T> callback) {
        MAIN.post(() -> {
            T response;
            try {
                response = answer();
            } catch (RuntimeException e) {
                callback.onError(400, e.getMessage());
                return;
            }
            callback.onSuccess(response);
        });
    }

    public T execute() {
        return answer();
    }
}
