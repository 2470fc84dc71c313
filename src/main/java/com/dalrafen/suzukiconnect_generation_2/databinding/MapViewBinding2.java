/*
 * Abstract binding holding a map view, an overlay image, an included panel binding and a
 * placeholder view.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.evtetro.sdk.maps.MapView;

public abstract class MapViewBinding2 extends ViewDataBinding {
    public final MapView mapView;
    public final RecyclerItemBinding includedPanel;
    public final View placeholderView;
    public final ImageView overlayImage;

    public MapViewBinding2(Object obj, View view, MapView mapView, ImageView iv, RecyclerItemBinding bind, View placeholder) {
        // One observed local field; iv becomes overlayImage and bind becomes includedPanel.
        super(1, view, obj);
        this.mapView = mapView;
        this.overlayImage = iv;
        this.includedPanel = bind;
        this.placeholderView = placeholder;
    }
}
