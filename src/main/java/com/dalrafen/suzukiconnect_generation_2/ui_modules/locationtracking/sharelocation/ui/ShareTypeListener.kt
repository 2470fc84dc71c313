/*
 * Sets owner.shareRequest.shTypeId from the chosen radio button by comparing its text with the
 * starting_point string: a match sets "4" and any other button sets "1".
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui

import android.widget.RadioButton
import android.widget.RadioGroup
import com.dalrafen.suzukiconnect_generation_2.R

class ShareTypeListener(
    private val owner: LocationSharingFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        val radioButton: RadioButton = group.findViewById(checkedId)
        val radioButtonText = radioButton.text
        val startingPoint =
            owner.activity?.resources?.getString(R.string.starting_point)

        // If the activity is detached, startingPoint is null, the comparison fails and "1" is
        // chosen.
        if (radioButtonText == startingPoint) {
            owner.shareRequest.shTypeId = "4"
        } else {
            owner.shareRequest.shTypeId = "1"
        }
    }
}
