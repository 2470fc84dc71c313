package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * Each finished search edit is passed on as the geofence name; a null Editable is ignored.
 */
class CreateGeofenceSearchWatcher(val fragment : CreateGeofenceFragment) : TextWatcher {
	override fun beforeTextChanged(p0 : CharSequence?, p1 : Int, p2 : Int, p3 : Int) {

	}

	override fun onTextChanged(p0 : CharSequence?, p1 : Int, p2 : Int, p3 : Int) {
	}

	override fun afterTextChanged(p0 : Editable?) {
		p0?.toString()?.let { fragment.updateGeofenceName(it) }
	}
}
