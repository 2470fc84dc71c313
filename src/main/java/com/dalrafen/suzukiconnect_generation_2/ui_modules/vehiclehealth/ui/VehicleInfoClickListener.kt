/*
 * Handles two taps on the vehicle health screen, chosen by position: 0 builds an info popup and
 * shows it anchored to the tapped view, and any other value dismisses the owner's dialog and
 * clears its field.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class VehicleInfoClickListener(
    private val owner: VehicleHealthFragment, private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (position) {
            0 -> {
                with(owner) {
                    val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val popupView = inflater.inflate(R.layout.vehicle_health_info_popup, null, false)
                    val display = activity?.windowManager?.defaultDisplay
                    val size = Point()
                    display!!.getSize(size)
                    // The sizes are given in dp and passed through Utility.dpToPx before they
                    // reach the PopupWindow, which takes pixels.
                    val width =
                        Utility.dpToPx(240f, context!!)
                    val height = Utility.dpToPx(175f, context!!)
                    // The popup is 240 by 175 in dp, and focusable with outside
                    // touch so a tap outside closes it.
                    popupWindow = PopupWindow(popupView, width, height, true).apply {
                        setBackgroundDrawable(
                            ContextCompat.getDrawable(
                                activity!!, R.drawable.ic_tool_tip_with_right_notch
                            )
                        )
                        this.isFocusable = true
                        this.isOutsideTouchable = true
                    }
                    // The popup drops below the anchor, aligned to its end edge and shifted 200 px
                    // sideways and 5 px up; it is stored on the owner, replacing any earlier
                    // reference held there.
                    popupWindow?.showAsDropDown(v, 200, -5, Gravity.END)
                }
            }

            else -> {

                with(owner) {
                    dialog?.dismiss()
                    dialog = null
                }


            }
        }
    }
}
