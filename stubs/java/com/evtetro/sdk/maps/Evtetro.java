// Stand-in for the map SDK: the SDK's entry point, keeping the application context.
package com.evtetro.sdk.maps;

import android.content.Context;

public final class Evtetro {
    private static Evtetro instance;
    private final Context context;

    private Evtetro(Context context) {
        this.context = context;
    }

    public static synchronized Evtetro getInstance(Context context) {
        if (instance == null) {
            instance = new Evtetro(context.getApplicationContext());
        }
        return instance;
    }

    public static Context getApplicationContext() {
        return instance != null ? instance.context : null;
    }
}
