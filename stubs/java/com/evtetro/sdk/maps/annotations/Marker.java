// Stand-in for the map SDK: a marker on the map (position, icon, title, snippet, info window).
package com.evtetro.sdk.maps.annotations;

import com.evtetro.sdk.maps.geometry.LatLng;

public class Marker extends Annotation {
    private LatLng position;
    private Icon icon;
    private String title;
    private String snippet;
    private InfoWindow infoWindow;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null && infoWindow.isVisible();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        window.setVisible(true);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            infoWindow.close();
        }
    }

    @Override
    public String toString() {
        return "Marker [position[" + position + "], title[" + title + "]]";
    }
}
