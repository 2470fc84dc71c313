/*
 * Stores every change of the schedule label field as the view model's geofenceLabel, the same
 * property the other label watcher sets, then recomputes the create button state.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui

import com.dalrafen.suzukiconnect_generation_2.util.logMsg

import android.text.Editable
import android.text.TextWatcher

class EditGeofenceScheduleLabelWatcher(val fragment : EditGeofenceFragment) : TextWatcher {

	override fun beforeTextChanged(text : CharSequence?, start : Int, count : Int, after : Int) {
	}

	override fun onTextChanged(text : CharSequence?, start : Int, before : Int, count : Int) {
	}

	override fun afterTextChanged(editable : Editable?) {
		"schedulePage geofenceName.doAfterTextChanged : label : $editable".logMsg("createPage")
		// Both label watchers write here, so the field edited last sets the label.
		fragment.viewModel.geofenceLabel = editable.toString()
		fragment.viewModel.handleCreateBtnState()


	}

}
