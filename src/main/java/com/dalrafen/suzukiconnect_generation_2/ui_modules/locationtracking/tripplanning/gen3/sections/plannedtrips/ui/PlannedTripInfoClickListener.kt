/*
 * Handles the info control and the retry path of the planned-trip fragment. With action 0 it
 * toggles an info popup, using the fragment's isPendingRefresh flag to choose between showing and
 * skipping it. Any other value closes the dialog, shows the shimmer and asks the view model to
 * reload planned trips, whose result returns through the navigator callbacks.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dalrafen.suzukiconnect_generation_2.R

class PlannedTripInfoClickListener(private val fragment: PlannedTripFragment,private val action: Int)
    : View.OnClickListener {
    override fun onClick(v: View?) {

        when(action) {

            0 -> {

                // The flag alternates with each click: a click that finds it false sets it and
                // shows the popup, and the next click only resets it to false.
                if (!fragment.isPendingRefresh) {

                    fragment.isPendingRefresh = true

                    // The flag is set before this check, so a click while the activity is missing
                    // or finishing still flips it without showing anything.
                    if (fragment.activity != null && !fragment.requireActivity().isFinishing) {

                        val layoutInflater =
                            fragment.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                        val popupView = layoutInflater.inflate(
                            R.layout.planned_trip_info_popup,
                            null,
                            false
                        )

                        val text = popupView.findViewById<TextView>(R.id.info_msg_tv)
                        val title = popupView.findViewById<TextView>(R.id.info_title_tv)
                        title.text = fragment.resources.getText(R.string.upload_wallpaper_info_title)
                        text.text = fragment.resources.getText(R.string.planned_trip_info)

                        // Converts 240 dp to pixels; at densityDpi 480 the width is 240 * 480 /
                        // 160 = 720 px.
                        val width = (240f * fragment.activity!!.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT).toInt()

                        fragment.popupWindow = PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                        fragment.popupWindow?.setBackgroundDrawable(ContextCompat.getDrawable(fragment.activity!!, R.drawable.planned_trip_info_popup))
                        fragment.popupWindow?.isFocusable = true
                        fragment.popupWindow?.isOutsideTouchable = true

                        // Anchors the popup below the clicked view with end gravity, offset by -20
                        // px on both axes.
                        fragment.popupWindow?.showAsDropDown(v, -20, -20, Gravity.END)}

                } else {
                    fragment.isPendingRefresh = false
                }
            }
            else -> {

                if (fragment.dialog != null) fragment.dialog!!.dismiss()
                fragment.dialog = null

                fragment.setShimmerVisible(true)
                val plannedTripViewModel = fragment.plannedTripViewModel

                plannedTripViewModel.getPlannedTripDetail()
            }
        }
    }

}
