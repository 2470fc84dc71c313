/*
 * After a layout pass, gives the geofence view the fragment's callback and the map, then fits the
 * zoom, so this setup runs once.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui

import android.view.ViewTreeObserver
import com.dalrafen.suzukiconnect_generation_2.databinding.SwitcherContentBinding

class CreateGeofenceMapLayoutListener(val fragment : CreateGeofenceFragment, val binding : SwitcherContentBinding) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		fragment.geoFenceView?.setGeoFenceViewCallback(fragment.geofenceCallback)
		fragment.mapView?.let { binding.statusSection.geoFenceView.setMapInitialized(it) }
		// Zoom is adjusted last, after the callback and map are set on the geofence view.
		fragment.adjustGeofenceZoom()

		// Remove listener to avoid multiple calls
		fragment.geoFenceView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
	}
}
