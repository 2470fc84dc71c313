package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeNowScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator.ImmediateClimateNavigator

// Applies the disabled colours to the climate views and updates the
// passenger seat ventilation state.
class GasolineImmediateClimateFragment:
    View.OnClickListener,
    NumberPicker.OnValueChangeListener,
    DashBoardActivity.DashBoardCallback,
    ImmediateClimateNavigator,
    BaseFragment<ChargeNowScreenBinding, GasolineImmediateClimateControlViewModel>() {

    /**
     * This nullable binding is separate from any binding BaseFragment holds, so the colour updates
     * only reach views once it has been assigned.
     */
    var binding: ChargeNowScreenBinding? = null
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var dashboardViewModel: DashboardViewModel

    /**
     * Paints every listed icon, value and title view with button_disabled_text_color. It does
     * nothing when binding is null, but it needs dashboardActivity to be initialised first, or the
     * lateinit access throws.
     */
    fun applyDisabledColors() {
        // Icons are tinted with SRC_IN, which keeps each drawable's shape and replaces its colour.
        // Text views and the divider get the colour directly instead.
        binding?.iconTwo?.setColorFilter(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color), PorterDuff.Mode.SRC_IN)
        binding?.valueSeven?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))
        binding?.valueOne?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))
        binding?.titleText?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))
        binding?.topDivider?.setBackgroundColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))
        binding?.iconThree?.setColorFilter(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color), PorterDuff.Mode.SRC_IN)
        binding?.valueSix?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))
        binding?.iconOne?.setColorFilter(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color), PorterDuff.Mode.SRC_IN)
        binding?.valueFive?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))
        binding?.iconFour?.setColorFilter(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color), PorterDuff.Mode.SRC_IN)
        binding?.valueNine?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))

    }

    /**
     * Writes newState onto the given control, then disables it for -1 or 2. A null state makes
     * every step a no-op, and the log then prints "null".
     */
    fun updatePassengerSeatVentilation(state: SeatVantilationTriState?, newState: Int) {
         state?.state = newState
        // Only -1 and 2 turn the control off. Any other value leaves isEnabled unchanged, so this
        // method never re-enables a control that was disabled earlier.
        if( newState == -1 || newState == 2) {// -1 and 2 disable the control
            state?.isEnabled = false
        }
        Log.d("MESSAGE","handleSeatVantilationPassengerState${state?.state}")
    }
}
