// Stand-in for the map SDK: makes marker icons from resources and bitmaps.
package com.evtetro.sdk.maps.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evtetro.sdk.maps.utils.BitmapUtils;

public final class IconFactory {
    private static IconFactory instance;
    private final Context context;
    private int nextId;

    private IconFactory(Context context) {
        this.context = context;
    }

    public static synchronized IconFactory getInstance(Context context) {
        if (instance == null) {
            instance = new IconFactory(context.getApplicationContext());
        }
        return instance;
    }

    public Icon fromResource(int resourceId) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        return fromBitmap(BitmapUtils.getBitmapFromDrawable(drawable));
    }

    public Icon fromBitmap(Bitmap bitmap) {
        return new Icon("icon_" + (++nextId), bitmap);
    }
}
