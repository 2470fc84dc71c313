// Stand-in for the map SDK: options a MapView is created with.
package com.evtetro.sdk.maps;

import android.content.Context;
import android.util.AttributeSet;

public class EvtetroMapOptions {
    private boolean textureMode;

    public static EvtetroMapOptions createFromAttributes(Context context, AttributeSet attrs) {
        return new EvtetroMapOptions();
    }

    public EvtetroMapOptions textureMode(boolean textureMode) {
        this.textureMode = textureMode;
        return this;
    }

    public boolean getTextureMode() {
        return textureMode;
    }
}
