package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeNowScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator.ImmediateClimateNavigator
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

// Applies the remote AC climate details to the on/off and seat ventilation controls,
// updates the last-updated time text and attaches the fragment to the dashboard.
class GasolineImmediateClimateFragment : BaseFragment<ChargeNowScreenBinding, GasolineImmediateClimateControlViewModel>(), ImmediateClimateNavigator,
                                         View.OnClickListener, DashBoardActivity.DashBoardCallback, NumberPicker.OnValueChangeListener {

    var binding: ChargeNowScreenBinding? = null

    lateinit var dashboardActivity: DashBoardActivity

    /**
     * Maps each "1"/other status flag from selectedClimateDetails onto a control and the matching
     * view-model field. A null selectedClimateDetails gives null for every flag, so every control
     * and field is set to 0.
     */
    fun applyClimateStates() {
        // The AC switch reuses setDefoggerState on the checkbox inside separatorThree, so AC
        // shares the same two-state handling as defogger and defroster.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt.equals("1")) {
            setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
            gasolineRemoteAcViewModel.acState = 1

            // The AC seek bar is enabled and given the white thumb only in the on branch. The off
            // branch leaves its enabled state and thumb as they were.
            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true

            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = seekBarAcWhiteThumb
        } else {
            gasolineRemoteAcViewModel.acState = 0

            setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
        }

        // Each separator include holds its own R.id.checkb view, so the same id resolves to a
        // different checkbox in separatorOne, separatorTwo and separatorThree.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.defoggerOnStatus.equals("1")) {
            setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
            gasolineRemoteAcViewModel.defoggerRequest = 1
        } else {
            gasolineRemoteAcViewModel.defoggerRequest = 0

            setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
        }

        if (gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus.equals("1")) {
            setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
            gasolineRemoteAcViewModel.defrosterRequest = 1
        } else {
            gasolineRemoteAcViewModel.defrosterRequest = 0

            setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
        }

        // Driver and passenger ventilation both go through updatePassengerSeatVentilation and
        // differ only by the separator (Four or Five) searched for R.id.ivSeatVantilation.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation.equals("1")) {
            updatePassengerSeatVentilation(binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 1)
            gasolineRemoteAcViewModel.frontDriverSeatVentilation = 1
        } else {
            gasolineRemoteAcViewModel.frontDriverSeatVentilation = 0

            updatePassengerSeatVentilation(binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 0)
        }

        if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation.equals("1")) {
            updatePassengerSeatVentilation(binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 1)
            gasolineRemoteAcViewModel.frontPassengerSeatVentilation = 1
        } else {
            gasolineRemoteAcViewModel.frontPassengerSeatVentilation = 0

            updatePassengerSeatVentilation(binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 0)
        }

    }

    override fun onCountdownTick(millis: Long) {
        // The text stays unchanged when the fragment has no activity, because the let block is
        // skipped and the assignment receives null only if the view exists.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.text = activity?.let { DateTimeUtils.lastUpdatedText(it, millis) }
    }

    // Nothing to do on this screen.
    override fun onStatusMessage(status: Int, title: String?, message: String?, action: String?, detail: String?) {}

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than DashBoardActivity.
        dashboardActivity = context as DashBoardActivity
        dashboardActivity.let {
            // listener is null-safe here, so onFragmentAttached runs only if a listener is already set at
            // attach time.
            listener?.onFragmentAttached()
        }
    }

}
