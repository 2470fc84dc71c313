// Stand-in for the map SDK: the view shown above a selected marker.
package com.evtetro.sdk.maps.annotations;

import android.view.View;

public class InfoWindow {
    private View view;
    private boolean visible;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isVisible() {
        return visible;
    }

    void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Redraws the view with the marker's current content. */
    public void update() {
        if (view != null) {
            view.invalidate();
        }
    }

    public void close() {
        visible = false;
    }
}
