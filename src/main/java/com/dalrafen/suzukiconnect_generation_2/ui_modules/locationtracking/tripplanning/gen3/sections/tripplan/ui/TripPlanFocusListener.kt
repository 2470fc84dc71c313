/*
 * Moves focus away from a text field: when the field loses focus, layout takes focus if it is
 * present and the keyboard is hidden. Type 0 serves the trip plan screen and reads the field from
 * a Ref.ObjectRef. Any other type serves the trip overview screen, with the EditText passed
 * directly.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewFragment
import kotlin.jvm.internal.Ref

/**
 * Hides the keyboard and moves focus to [layout] when the watched text field loses focus.
 */
class TripPlanFocusListener(
    val layout: ConstraintLayout?,
    val fragment: BaseFragment<*, *>,
    val extra: Any,
    val type: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val tripPlanFragment = fragment as TripPlanningGenThreeFragment
                val tripName = extra as Ref.ObjectRef<*>
                if (!hasFocus) {
                    layout?.requestFocus()
                    // The fragment must still be attached here, because the !! on activity throws
                    // for a detached fragment.
                    BaseFragment.hideKeyboard(tripPlanFragment.activity!!, tripName.element as View)
                }
            }
            else -> {
                val overviewFragment = fragment as TripOverviewFragment
                val text = extra as EditText
                if (!hasFocus) {
                    layout?.requestFocus()
                    BaseFragment.hideKeyboard(overviewFragment.activity!!, text)
                }
            }
        }
    }

}
