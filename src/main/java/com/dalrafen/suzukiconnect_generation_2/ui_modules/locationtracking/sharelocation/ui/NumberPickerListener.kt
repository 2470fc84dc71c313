/*
 * Stores the picker's new value as selectedHourIndex, which ListActionListener later reads to
 * build the hour label and the request's minutes when the hours dialog is confirmed.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui

import android.widget.NumberPicker

class NumberPickerListener(
    private val owner: LocationSharingFragment
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        owner.selectedHourIndex = newVal

        // Debug message, built but not logged
        "number picker old value  : $oldVal newVal:   $newVal  new value:  ${owner.selectedHourIndex}"
    }
}
