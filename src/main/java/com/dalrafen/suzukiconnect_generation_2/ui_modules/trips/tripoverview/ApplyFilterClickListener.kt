/*
 * Click handler that copies the rename form's text and the chosen radio button's label onto the
 * trip overview view model as tripLabel and tripLabelType, then starts UpdateTripLabelCoroutine in
 * that view model's scope.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview.UpdateTripLabelCoroutine

class ApplyFilterClickListener(private val editText: EditText?,
                               private val firstRadio: RadioButton?,
                               private val secondRadio: RadioButton?,
                               private val fragment: TripOverviewFragment
                               ): View.OnClickListener {
    override fun onClick(v: View?) {

        editText?.clearFocus()
        // activity!! throws if the fragment is no longer attached when the click arrives.
        BaseFragment.hideKeyboard(fragment.activity!!, editText)
        fragment.run {
            getTripOverviewViewModel().tripLabel = editText?.text.toString()
            // isChecked!! throws a NullPointerException when firstRadio is null; otherwise the
            // first button's text wins only if it is checked, and the second button's text is used
            // in every other case.
            if(firstRadio?.isChecked!!){
                getTripOverviewViewModel().tripLabelType = firstRadio.text.toString()
            }
            else{
                getTripOverviewViewModel().tripLabelType = secondRadio?.text.toString()
            }
            getTripOverviewViewModel().run{
                // Any job held in currentUploadJob is cancelled before the label update is
                // launched.
                currentUploadJob?.cancel()
                viewModelScope.launch {
                    // this@run is the view model, and viewModelScope cancels the launched
                    // coroutine when that view model is cleared.
                    UpdateTripLabelCoroutine(this@run).invoke()
                }
            }
        }
    }
}
