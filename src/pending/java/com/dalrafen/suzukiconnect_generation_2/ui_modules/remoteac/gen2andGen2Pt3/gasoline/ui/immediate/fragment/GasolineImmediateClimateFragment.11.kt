package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.app.Dialog
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.NumberPicker
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeNowScreenBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator.ImmediateClimateNavigator
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import android.util.Log

class GasolineImmediateClimateFragment : BaseFragment<ChargeNowScreenBinding, GasolineImmediateClimateControlViewModel>(),
    ImmediateClimateNavigator,
    View.OnClickListener,
    DashBoardActivity.DashBoardCallback,
    NumberPicker.OnValueChangeListener {
    var binding: ChargeNowScreenBinding? = null
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var preferenceManager: SharedPrefsManager
    var vehicleModel: String? = ""
    var timerErrorShown: Boolean = false
    var errorDialog: Dialog? = null
    lateinit var gasolineRemoteAcViewModel: GasolineImmediateClimateControlViewModel
    lateinit var seekBarAcWhiteThumb: Drawable
    lateinit var seekBarAcGreyThumb: Drawable

    /**
     * Restyles the controls for the two modes. When timerErrorShown is true, the buttons, seek bar
     * and defogger checkbox are greyed and disabled and the active layout is shown. Otherwise the
     * buttons are restored to their enabled colours.
     */
    fun updateButtonStates() {
        if (timerErrorShown) {
            binding?.statusText?.text = resources.getString(R.string.update_status_in_progress)
            binding?.statusText?.visibility = View.VISIBLE
            binding?.actionButton?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.disabled_btn) }
            val res: Resources = resources
            binding?.actionButton?.setTextColor(res.getColor(R.color.divider_color, context?.theme))
            binding?.secondaryButton?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.disabled_btn) }
            binding?.secondaryButton?.setTextColor(res.getColor(R.color.divider_color, context?.theme))
            binding?.controlsLabel?.setTextColor(res.getColor(R.color.divider_color, context?.theme))
            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = seekBarAcGreyThumb
            binding?.checkboxContainer?.findViewById<CheckboxTriStates>(R.id.checkb)?.isEnabled = false
            binding?.iconOne?.setColorFilter(
                ContextCompat.getColor(dashboardActivity, R.color.darkTextColor),
                PorterDuff.Mode.SRC_IN
            )
            binding?.valueFive?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.darkTextColor))
            binding?.actionButton?.visibility = View.VISIBLE
            binding?.actionButton?.text = resources.getString(R.string.turn_off_immediate)
            binding?.idleLayout?.visibility = View.GONE
            binding?.activeLayout?.visibility = View.VISIBLE
            val climateDetails = gasolineRemoteAcViewModel.gasolineClimateDetails
            // In the disabled branch the defogger states are -1 (on) and 2 (off). Both values also
            // disable the checkbox inside setDefoggerState.
            if (climateDetails?.defoggerOnStatus == "1") {
                setDefoggerState(binding?.checkboxContainer?.findViewById<CheckboxTriStates>(R.id.checkb), -1)
            } else {
                setDefoggerState(binding?.checkboxContainer?.findViewById<CheckboxTriStates>(R.id.checkb), 2)
            }
        } else {
            binding?.actionButton?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.btn_drawable) }
            val res: Resources = resources
            binding?.actionButton?.setTextColor(res.getColor(R.color.white, context?.theme))
            binding?.secondaryButton?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.btn_drawable) }
            binding?.secondaryButton?.setTextColor(res.getColor(R.color.white, context?.theme))
            binding?.controlsLabel?.setTextColor(res.getColor(R.color.card_selected_border_color, context?.theme))
            val climateDetails = gasolineRemoteAcViewModel.gasolineClimateDetails
            // In the enabled branch the states are 1 (on) and 0 (off). Only the exact string "1"
            // counts as on, so null details or any other status give the off state.
            if (climateDetails?.defoggerOnStatus == "1") {
                setDefoggerState(binding?.checkboxContainer?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
            } else {
                setDefoggerState(binding?.checkboxContainer?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
            }
        }
    }

    /**
     * Returns the set temperature shown in valueTwo. "Low" maps to the model's minimum (18.0 for
     * G2.3, 17.5 otherwise) and "High" to its maximum (29.0 for G2.3, 32.5 otherwise).
     */
    fun getTempStep(): Double {
        val temp = if (vehicleModel == "G2.3") {
            29.0
        } else {
            32.5
        }
        var temp2 = if (vehicleModel == "G2.3") {
            18.0
        } else {
            17.5
        }

        val text: CharSequence? = binding?.valueTwo?.text
        if (text == "Low") {
            return temp2
        }
        if (text == "High") {
            return temp
        }
        // Any other text is parsed as a number. Unparseable or empty text, including a null
        // binding read as "null", falls back to the minimum, so a text of "abc" on G2.3 yields
        // 18.0.
        try {
            temp2 = binding?.valueTwo?.text.toString().toDouble()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return temp2
    }

    /**
     * Runs the pause and resume callbacks back to back so the screen refreshes after the dialog
     * closes.
     */
    override fun onDismiss() {
        onPause()
        onResume()
    }

    /**
     * Only one error dialog is created. While errorDialog is non-null, later status results are
     * not shown.
     */
    override fun onStatusUpdated(result: BaseResponse) {
        if (errorDialog == null) {
            val isFinishing: Boolean? = activity?.isFinishing
            // A null activity makes isFinishing null, and the !! then throws. A finishing activity
            // skips the dialog so it is not attached to a window being torn down.
            if (!isFinishing!!) {
                val cb = DrawableCb(this, 2)
                errorDialog = DialogUtils.showOneButtonDialog(
                    activity, result.result.title,
                    result.result.message, resources.getString(R.string.ok), cb
                )
                errorDialog!!.show()
            }
        }
    }

    /**
     * Applies the tri-state value and disables the checkbox for -1 and 2. Other values leave
     * isEnabled unchanged, so re-enabling is left to the caller. The resulting state is logged
     * with the tag "MESSAGE".
     */
    fun setDefoggerState(state: CheckboxTriStates?, value: Int) {
        state?.setState(value)
        if ((value == -1 || value == 2) && state != null) {
            state.isEnabled = false
        }
        Log.i("MESSAGE", StringBuilder("handleCheckboxStatesAcG2P3").append(state?.getState()).toString())
    }

    fun applyDarkTextColors() {
        binding?.iconThree?.setColorFilter(
            ContextCompat.getColor(
                dashboardActivity,
                R.color.darkTextColor
            ), PorterDuff.Mode.SRC_IN
        )
        binding?.valueSix
            ?.setTextColor(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                )
            )
        binding?.iconTwo?.setColorFilter(
            ContextCompat.getColor(
                dashboardActivity,
                R.color.darkTextColor
            ), PorterDuff.Mode.SRC_IN
        )
        binding?.valueSeven
            ?.setTextColor(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                )
            )
        binding?.titleText
            ?.setTextColor(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                )
            )
        binding?.valueOne
            ?.setTextColor(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                )
            )
        binding?.topDivider
            ?.setBackgroundColor(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                )
            )
        // iconOne and valueFive get the dark colour only when i6() is true, the model is anything
        // other than "G2" (including null), or timerErrorShown is set. Otherwise their current
        // colour is kept.
        if (i6() || vehicleModel != "G2" || timerErrorShown) {
            binding?.iconOne?.setColorFilter(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                ), PorterDuff.Mode.SRC_IN
            )
            binding?.valueFive
                ?.setTextColor(
                    ContextCompat.getColor(
                        dashboardActivity,
                        R.color.darkTextColor
                    )
                )
        }
        binding?.iconFour?.setColorFilter(
            ContextCompat.getColor(
                dashboardActivity,
                R.color.darkTextColor
            ), PorterDuff.Mode.SRC_IN
        )
        binding?.valueNine
            ?.setTextColor(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                )
            )
    }

}
