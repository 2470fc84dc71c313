package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui

import com.dalrafen.suzukiconnect_generation_2.util.logMsg

import android.text.Editable
import android.text.TextWatcher

/**
 * On the schedule page, every edit stores the label and then updates the button state.
 */
class EditGeofenceScheduleLabelWatcher(val fragment : EditGeofenceFragment) : TextWatcher {

	override fun beforeTextChanged(p0 : CharSequence?, p1 : Int, p2 : Int, p3 : Int) {
	}

	override fun onTextChanged(p0 : CharSequence?, p1 : Int, p2 : Int, p3 : Int) {
	}

	override fun afterTextChanged(p0 : Editable?) {
		"schedulePage geofenceName.doAfterTextChanged : label : $p0".logMsg("createPage")
		// A null Editable is stored as the text "null".
		fragment.viewModel.geofenceLabel = p0.toString()
		fragment.viewModel.handleCreateBtnState()


	}

}
