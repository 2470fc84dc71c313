/*
 * Forwards the watched field's text to the fragment's updateGeofenceName after every change,
 * skipping null editables; the other two callbacks are empty.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui

import android.text.Editable
import android.text.TextWatcher

class CreateGeofenceSearchWatcher(val fragment : CreateGeofenceFragment) : TextWatcher {
	override fun beforeTextChanged(text : CharSequence?, start : Int, count : Int, after : Int) {

	}

	override fun onTextChanged(text : CharSequence?, start : Int, before : Int, count : Int) {
	}

	override fun afterTextChanged(editable : Editable?) {
		editable?.toString()?.let { fragment.updateGeofenceName(it) }
	}
}
