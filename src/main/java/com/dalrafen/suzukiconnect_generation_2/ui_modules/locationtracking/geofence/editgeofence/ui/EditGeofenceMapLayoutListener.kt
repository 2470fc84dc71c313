/*
 * Once the map view has laid out, loads the selected geofence into the form. The seek bar range
 * comes from the map view, while the bar position and view model radius come from c_radius. A
 * geofence is then drawn at c_lat and c_lon, after which the thumb and zoom are set.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui

import com.dalrafen.suzukiconnect_generation_2.util.logMsg

import android.view.ViewTreeObserver
import com.dalrafen.suzukiconnect_generation_2.databinding.SwitcherLayoutBinding

class EditGeofenceMapLayoutListener(
	val fragment : EditGeofenceFragment,
	val binding : SwitcherLayoutBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {

	override fun onGlobalLayout() {
		"viewTreeObserver : mMapView?.getMaxProgress() : ${fragment.mMapView?.getMaxProgress()}".logMsg()
		"viewTreeObserver : c_radius : ${fragment.viewModel.selectedGeofenceData?.c_radius!!}".logMsg()
		binding.seekBarPanel.writtenBar.max = fragment.mMapView?.getMaxProgress()!!
		// The max is set first because SeekBar clamps progress to its max, so a radius above the
		// map's limit lands on that limit.
		binding.seekBarPanel.writtenBar.progress = fragment.viewModel.selectedGeofenceData?.c_radius!!
		fragment.viewModel.circleRadius =
			fragment.viewModel.selectedGeofenceData?.c_radius!!
		fragment.createGeofenceOnSelectedLocation(
			fragment.viewModel.selectedGeofenceData?.c_lat,
			fragment.viewModel.selectedGeofenceData?.c_lon,
		)
		// Copied only after createGeofenceOnSelectedLocation has run.
		fragment.viewModel.geoFence = fragment.geofence
		"viewTreeObserver : createPage.writtenBar.progress : ${binding.seekBarPanel.writtenBar.progress}".logMsg()
		// The thumb value is c_radius times 1000; for example, a radius of 3 gives 3000.
		fragment.setSeekbarThumb(fragment,
			fragment.viewModel.selectedGeofenceData?.c_radius!! * 1000,
		)
		fragment.adjustGeofenceZoom()

		// Remove listener to avoid multiple calls
		fragment.mMapView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

	}
}
