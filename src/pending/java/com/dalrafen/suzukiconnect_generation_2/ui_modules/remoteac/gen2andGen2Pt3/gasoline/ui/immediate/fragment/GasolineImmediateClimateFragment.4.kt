package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.app.Dialog
import android.graphics.Typeface
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeNowScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator.ImmediateClimateNavigator
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class GasolineImmediateClimateFragment : BaseFragment<ChargeNowScreenBinding, GasolineImmediateClimateControlViewModel>(),
    ImmediateClimateNavigator, View.OnClickListener,
    DashBoardActivity.DashBoardCallback, NumberPicker.OnValueChangeListener {

    /**
     * amount starts at -1.0.
     */
    var amount = doubleArrayOf(-1.0)[0]
    val onCacheCleared: LinkedHashMap<Any, Any> =  LinkedHashMap()
    var isActive: Boolean = false
    var errorDialog: Dialog? = null
    var onError: Dialog? = null
    var timerErrorShown: Boolean = false
    var isLoaded: Boolean = false
    

    override fun hideProgress() {
        dismissProgress()
    }

    override fun hideSvtProgress() {
        dismissSvtProgressDialog()
    }

    override fun onDetailsError(errorResponseTwo: ErrorResponse) {
        dismissProgress()
        // Errors are reported only while isActive is false; otherwise only the progress indicator
        // is dismissed.
        if (!isActive) {
            if (!errorResponseTwo.error.isEmpty()) {
                val code = errorResponseTwo.error[0].responseCode
                // Response code 111035 is handled without showing an error dialog
                if ((code == null || code != 111035) && errorDialog == null && activity != null) {
                    val isFinishing = activity?.isFinishing
                    // No dialog is shown while the activity is finishing, because a dialog cannot
                    // be attached to a window that is going away.
                    if (!isFinishing!!) {
                        // Keeping the dialog in errorDialog makes later errors skip showing
                        // another while this one is referenced.
                        DialogUtils.showOneButtonDialog(
                            activity,
                            errorResponseTwo.error[0].errorTitle,
                            errorResponseTwo.error[0].errorMessage,
                            resources.getString(R.string.ok),
                            ClickListener(this@GasolineImmediateClimateFragment, 0)
                        ).also { errorDialog = it }.show()
                    }
                }
            }
            // Cleanup extra dialog instance
            if (onError != null) {
                onError!!.dismiss()
                // Setting onError to null after dismissing means a later error does not dismiss
                // the same dialog again.
                onError = null
            }
        }
    }

    override fun clearCache() {
        // Empties the map but keeps the same instance, so any holders of onCacheCleared see the
        // cleared state.
        onCacheCleared.clear()
    }

    override fun onRetry() {
    }

    override fun onCountdownStarted() {
        // The progress text comes from resources, which needs an attached activity, so detached
        // calls do nothing.
        if (activity!=null) {
            showProgress(resources.getString(R.string.progress_loading_text))
        }
    }

    /**
     * Sets bold or regular typefaces on two text views according to the given flags.
     * @param textViewOne The first text view to adjust.
     * @param textViewTwo The second text view to adjust.
     * @param isBoldOne Whether to make the first text view bold.
     * @param isBoldTwo Whether to make the second text view bold.
     */
    fun applyFontStyles(textViewOne : TextView, textViewTwo: TextView, isBoldOne :
    Boolean,isBoldTwo: Boolean){
        // Retrieve typefaces for bold and regular fonts
        val boldTypeface: Typeface? =
            context?.let { ResourcesCompat.getFont(it, R.font.nunitosans_bold) }
        // Both typefaces are resolved before branching so each case below only picks which one
        // each view gets.
        val regularTypeface: Typeface? =
            ResourcesCompat.getFont(context!!, R.font.nunitosans_regular)

        // Check if both text views need to be bold
        if (isBoldOne && isBoldTwo) {
            // Set bold typeface for both textViews when both are bold
            textViewOne.setTypeface(boldTypeface)
            textViewTwo.setTypeface(boldTypeface)
        } else if (isBoldOne) {
            // Set bold typeface for textViewOne and regular for textViewTwo when only textViewOne should be bold
            textViewOne.setTypeface(boldTypeface)
            textViewTwo.setTypeface(regularTypeface)
        } else if (isBoldTwo) {
            textViewOne.setTypeface(regularTypeface)
            textViewTwo.setTypeface(boldTypeface)
        } else {
            textViewOne.setTypeface(regularTypeface)
            textViewTwo.setTypeface(regularTypeface)
        }
    }

}
