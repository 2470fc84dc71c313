// Stand-in for the map SDK's geofence UI: the circle and polygon buttons that choose the kind of
// geofence drawn; the chosen kind goes to the view model's type data.
package com.evtetro.sdk.geofence.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.evtetro.sdk.geofence.ui.GeoFenceType;
import com.evtetro.sdk.geofence.ui.viewmodel.GeoFenceViewModel;

public class ToolsButtonView extends LinearLayout {
    private final ImageView circleButton;
    private final ImageView polygonButton;

    public ToolsButtonView(Context context) {
        this(context, null);
    }

    public ToolsButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        circleButton = new ImageView(context);
        polygonButton = new ImageView(context);
        addView(circleButton);
        addView(polygonButton);
    }

    public void setCircleDrawable(int drawableRes) {
        circleButton.setImageResource(drawableRes);
    }

    public void setPolygonDrawable(int drawableRes) {
        polygonButton.setImageResource(drawableRes);
    }

    public void subscribe(LifecycleOwner owner, GeoFenceViewModel viewModel) {
        circleButton.setOnClickListener(v -> viewModel.geoFenceTypeData.setValue(GeoFenceType.CIRCLE));
        polygonButton.setOnClickListener(v -> viewModel.geoFenceTypeData.setValue(GeoFenceType.POLYGON));
        viewModel.geoFenceTypeData.observe(owner, type -> {
            circleButton.setSelected(type == GeoFenceType.CIRCLE);
            polygonButton.setSelected(type == GeoFenceType.POLYGON);
        });
    }
}
