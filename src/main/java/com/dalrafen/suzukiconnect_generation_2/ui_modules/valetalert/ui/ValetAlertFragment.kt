/*
 * Shows and edits one vehicle's valet alert: a speed slider in the included layout, a radius seek
 * bar from 1 to 10, an hours field that opens an hour picker, and a pair of on/off switches.
 * onCreateView wires the listeners, makes the fragment the view model's response listener and
 * starts fetchValetAlert behind a shimmer placeholder. onFetchSuccess then fills every control and
 * decides which parts stay editable from valId, valetStatus and, for the "G2.3" device type, the
 * pending flags. updateValetState sends opr 0 or 1 with the radius, speed and timeValue held in
 * fields. A successful update logs an analytics event and refetches. hasUnsavedChanges, set by
 * radius drags and resetSwitchesToOff, makes the back press ask before leaving.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui

import androidx.constraintlayout.widget.ConstraintLayout
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.valetalert.response.ValetGetApiResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.SeekBarScrollBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.FragmentCheckedChangeListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.ImmediateToggleListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.ImmediateValueChangeListener
import com.dalrafen.suzukiconnect_generation_2.util.MySwitch
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.viewmodels.valetalert.ValetAlertViewModel

import java.math.BigInteger
import java.util.ArrayList
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * Acts as the view model's response listener for fetch and update results, as the click listener
 * for the hours field and the disabled-switch overlay, and as a dashboard callback for incoming
 * alerts. The helper listener classes wired below each receive this fragment plus an int code,
 * which is how they tell this screen's dialogs and switches apart.
 */
class ValetAlertFragment :
    BaseFragment<SeekBarScrollBinding, ValetAlertViewModel>(),
    ValetResponseListener,
    View.OnClickListener ,
    DashBoardActivity.DashBoardCallback{

    /**
     * Factory that attaches the given bundle as the fragment's arguments before it is added.
     */
    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): ValetAlertFragment = ValetAlertFragment().apply { arguments = args }
    }


    /**
     * Radius on the 1-based scale the server uses. It is set from rdus on fetch (1 when absent)
     * and to seek bar progress + 1 when a drag ends. updateValetState dereferences it with !!, so
     * it must be set before an update is sent.
     */
    var valetRadius : Int? = null
    var binding: SeekBarScrollBinding? = null
    var toast: Toast? = null
    /**
     * Index into hourLabels. It is reset to 0 at view creation and on every alert callback before
     * a refetch.
     */
    var selectedHourIndex = 0
    /**
     * Twenty-four two-digit labels, "01" through "24". They are passed to the hour picker, and
     * index 0 is "01".
     */
    val hourLabels = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12",
        "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24")
    @Inject
    lateinit var valetAlertViewModel: ValetAlertViewModel
    @Inject
    lateinit var dashboardActivity: DashBoardActivity
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * True once the user drags the radius bar or resetSwitchesToOff runs. It is cleared after a
     * successful update and on a fetch error, and handleBackPress reads it to choose between the
     * discard dialog and leaving directly.
     */
    var hasUnsavedChanges = false
    /**
     * handleBackPress only builds a new discard dialog while this is null, so repeated back
     * presses do not stack dialogs.
     */
    var discardDialog: Dialog? = null
    var timePickerDialog: Dialog? = null
    /**
     * Both error paths show a dialog only while this is null. onUpdateSuccess also stores its
     * result dialog here for "G2.3" devices, which blocks error dialogs while that one is held.
     */
    var errorDialog: Dialog? = null
    /**
     * When true, onUpdateError returns at once and no update error is shown.
     */
    var errorDialogSuppressed = false
    var valetData: ValetGetApiResponse.Result.ValetData? = null
    var valetSpeed : Int? = null
    /**
     * Sent as mntrTime in every update request built by updateValetState. It starts at 0.
     */
    var timeValue = 0
    var deviceType : String? = null
    /**
     * Copies of the server's pending flags, taken on fetch only for "G2.3" devices. A value of "Y"
     * keeps the switches disabled and makes the overlay tap show a toast.
     */
    var pendingOnValet : String? = null
    var pendingOffValet : String? = null

    /**
     * Enabled from creation. onCreateView registers it with this fragment as lifecycle owner, so
     * it only receives system back presses while the fragment is started and is removed when the
     * fragment is destroyed.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /**
     * Shared by the system back callback and the header's back text set in onResume. With unsaved
     * edits it shows a yes/no dialog: the "yes" button is wired to ValetDialogClickListener and
     * the "no" button to ValetActivateClickListener, both with code 0. Without unsaved edits it
     * pops the fragment back stack.
     */
    fun handleBackPress() {
        // Check if there are unsaved changes
        if (hasUnsavedChanges) {
            val message = activity?.resources?.getString(R.string.discard_changes_dialog_message)
            val title = activity?.resources?.getString(R.string.discard_changes_dialog_title)
            // isFinishing == false is also false when the activity is null, so no dialog is built
            // for a detached or finishing activity.
            if (discardDialog == null && activity?.isFinishing == false) {
                discardDialog = DialogUtils.showTwoButtonDialog(activity, title , message,
                    activity?.resources?.getString(R.string.yes), ValetDialogClickListener(this, 0),
                    activity?.resources?.getString(R.string.no), ValetActivateClickListener(this, 0))
                discardDialog?.show()
            }
        } else {
            // No unsaved changes, go back as usual
            activity?.supportFragmentManager?.popBackStack()
            onDetach()
        }
    }


    /**
     * Injection runs before super.onAttach so that the lateinit dashboardActivity is set before
     * onFragmentAttached is called on it. Reading it earlier would throw.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity.onFragmentAttached()
    }

    fun onSecondaryAction() {
    }
    override fun onRequestStarted() {
        dismissSvtProgressDialog()
    }

    override fun onRetry() {
    }

    override fun onDismiss() {
    }

    override fun onRequestFinished() {
        showSvtProgress(activity?.resources?.getString(R.string.progress_loading_text_svt_enable))
    }

    /**
     * Hides every toolbar action this screen knows of except the blank one. Items missing from the
     * menu are skipped by the safe calls.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.apply {
            findItem(R.id.action_setting)?.isVisible = false
            findItem(R.id.action_filter)?.isVisible = false
            findItem(R.id.action_logout)?.isVisible = false
            findItem(R.id.action_info)?.isVisible = false
            findItem(R.id.action_call)?.isVisible = false
            findItem(R.id.action_trash)?.isVisible = false
            findItem(R.id.action_blank)?.isVisible = true
            findItem(R.id.action_merge_trips)?.isVisible = false
            findItem(R.id.action_close)?.isVisible = false
            findItem(R.id.action_list)?.isVisible= false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }


    /**
     * Cancels any toast still on screen so a new message replaces it instead of queueing behind
     * it. No toast is made when the activity is null or finishing.
     */
    fun showToast(text: String) {
        toast?.cancel()

        if (toast != null) {
            toast = null
        }
        if (toast == null && activity?.isFinishing == false) {
            toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT)
                .apply {
                show()
            }
        }
    }

    /**
     * Unhooks the view model listener so responses arriving after the view is gone no longer reach
     * this fragment. With binding null, every binding?. access elsewhere becomes a no-op.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        valetAlertViewModel.setResponseListener(null)
        binding = null
    }


    /**
     * true means loading: the shimmer placeholder and layoutSecond are shown and the scrolling
     * content is hidden. false reverses all three. It is called with true before every fetch and
     * with false at the start of onFetchSuccess.
     */
    fun setShimmerVisible( isVisible : Boolean){
        if (isVisible) {
            binding?.root?.findViewById<ShimmerFrameLayout?>(R.id.shimmerFrameLayout)?.startShimmer()
            binding?.layoutSecond?.visibility = View.VISIBLE
            binding?.root?.findViewById<ShimmerFrameLayout?>(R.id.shimmerFrameLayout)?.visibility =
                View.VISIBLE
            binding?.scrollContainer?.visibility = View.GONE
        } else {
            binding?.root?.findViewById<ShimmerFrameLayout?>(R.id.shimmerFrameLayout)?.stopShimmer()
            binding?.root?.findViewById<ShimmerFrameLayout?>(R.id.shimmerFrameLayout)?.visibility =
                View.GONE
            binding?.layoutSecond?.visibility = View.GONE
            binding?.scrollContainer?.visibility = View.VISIBLE

        }
    }
    //    fetch
    override fun onFetchSuccess(valetGetApiResponse: ValetGetApiResponse) {
        // Fills the whole form from the fetched data in a fixed order: device type and pending
        // flags, then the speed slider, then the radius bar and its label, then the switch block,
        // then the hours text. The final "G2.3" pass comes last so that its switch enablement
        // overrides the earlier blocks.
        setShimmerVisible(false)
        valetData = valetGetApiResponse.result?.data
        deviceType = valetData?.valet?.deviceType
        // For "G2.3", layoutFirst is hidden and the pending flags are cached. Other device types
        // leave layoutFirst and the cached flags as they were.
        if (deviceType == "G2.3"){
            if (valetData?.valet?.deviceType=="G2.3"){
                binding?.layoutFirst?.visibility = View.GONE
                pendingOnValet = valetData?.valet?.pendingOnValet
                pendingOffValet = valetData?.valet?.pendingOffValet
            }else{
                binding?.layoutFirst?.visibility = View.VISIBLE
            }
        }
        //add seek bar valid speed null condition and seek bar speed
        if (valetData?.valet?.vlSpd != null) {

            // Places the speed slider at vlSpd. A valId of -1 is also the case in which the switch
            // block below keeps the form editable, so the tick labels are coloured as enabled
            // there and greyed out otherwise.
            try {
                binding?.includedLayout?.seekBar?.setProgress(valetData?.valet?.vlSpd!!.toFloat())
            } catch (e: NumberFormatException) {
                binding?.includedLayout?.seekBar?.setProgress(valetData?.valet?.vlSpd?.toDouble()?.toInt()!!.toFloat())
            }
            valetSpeed = valetData?.valet?.vlSpd
            if (valetData?.valet?.valId == BigInteger.valueOf(-1)){
                binding?.includedLayout?.seekBar?.progress?.let { it1 -> updateSliderColors(it1, true) }
            }else{
                binding?.includedLayout?.seekBar?.progress?.let { it1 -> updateSliderColors(it1, false) }
            }
        } else {
            // With no speed from the server, the slider starts at its first stop, 10. That stop is
            // highlighted and valetSpeed is set to match, so an update can still be built.
            binding?.includedLayout?.seekBar?.setProgress(10f)
            binding?.includedLayout?.seekBar?.progress?.let { it1 -> updateSliderColors(it1, true) }
            valetSpeed = 10
        }

        // The seek bar runs from 0 to 9 while rdus is 1-based, hence the minus one. For example,
        // rdus 4 gives progress 3, a label formatted with 4, and on a screen narrower than 1440 px
        // an x of 313f.
        valetData?.valet?.rdus?.let {it2->
            val progress = it2 - 1
            binding?.textSecond?.text =
                activity?.resources?.getString(R.string.progress_with_space)?.let { String.format(it, progress + 1) }
            binding?.seekBar?.progress = progress
            // At progress 0 the label is placed relative to the thumb: centre x minus half the
            // intrinsic width, plus 30. A thumb centred at 60 with width 40 gives 60 − 20 + 30 =
            // 70.
            if (progress == 0) {
                val thumb = binding?.seekBar?.thumb
                if (thumb != null) {
                    val f = thumb.bounds.centerX().toFloat()

                    val halfThumb = thumb.intrinsicWidth / 2

                    val previousX = f - halfThumb + 30

                    binding?.textSecond?.x = previousX
                }
            } else {
                // For any other progress the label's x comes from one of two fixed tables, chosen
                // by whether the display is at least 1440 px wide. A progress outside 1–9 falls
                // back to 50f.
                val windowManager =
                    activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = windowManager.defaultDisplay.let { display ->
                    DisplayMetrics().also { display.getMetrics(it) }
                }
                val screenWidth = displayMetrics.widthPixels
                if (screenWidth>=1440){
                    binding?.textSecond?.x = when (progress) {
                        1 -> 170f
                        2 -> 300f
                        3 -> 430f
                        4 -> 560f
                        5 -> 690f
                        6 -> 820f
                        7 -> 950f
                        8 -> 1080f
                        9 -> 1130f
                        else -> 50f
                    }
                }else{
                    binding?.textSecond?.x = when (progress) {
                        1 -> 128f
                        2 -> 220f
                        3 -> 313f
                        4 -> 405f
                        5 -> 498f
                        6 -> 590f
                        7 -> 683f
                        8 -> 775f
                        9 -> 838f
                        else -> 50f
                    }
                }


            }

            // Stores the fetched radius. A missing rdus falls back to 1, the lowest value the seek
            // bar can express.
            valetRadius = valetData?.valet?.rdus
        } ?: run {
            valetRadius = 1
        }

        // The three tests together mean valId ≥ 0: it must be non-null, not -1, and at least -1.
        // Any such record takes this branch. A null valId, -1, or anything below -1 takes the else
        // branch, which leaves the form editable.
        if (valetData?.valet?.valId != BigInteger.valueOf(-1) && valetData?.valet?.valId != null
            && valetData?.valet?.valId!!.compareTo(BigInteger.valueOf(-1)) >= 0){
            // A "G2.3" record with either pending flag set gets both switches disabled.
            // valetStatus then only decides which of the two switch layouts is shown.
            if(deviceType == "G2.3" && (valetData?.valet?.pendingOffValet == "Y" ||valetData?.valet?.pendingOnValet == "Y") ){
                // valetStatus 0 shows the off-layout with switchOff checked. Any other status
                // shows the on-layout and also disables the rest of the form.
                val isActivate=(valetData?.valet?.valetStatus==0)
                if(isActivate){
                    binding?.includedLayout?.root?.findViewById<RelativeLayout>(R.id.layoutSwitchOff)?.visibility = View.VISIBLE
                    binding?.includedLayout?.root?.findViewById<RelativeLayout>(R.id.layoutSwitchOn)?.visibility = View.GONE
                    binding?.includedLayout?.root?.findViewById<MySwitch?>(R.id.switchOff)?.isChecked = true
                    binding?.includedLayout?.root?.findViewById<MySwitch?>(R.id.switchOn)?.isChecked = false
                    binding?.includedLayout?.root?.findViewById<MySwitch>(R.id.switchOn)?.isEnabled = false
                    binding?.includedLayout?.root?.findViewById<MySwitch>(R.id.switchOff)?.isEnabled = false
                }else{
                    binding?.includedLayout?.root?.findViewById<RelativeLayout>(R.id.layoutSwitchOff)?.visibility = View.GONE
                    binding?.includedLayout?.root?.findViewById<RelativeLayout>(R.id.layoutSwitchOn)?.visibility = View.VISIBLE
                    binding?.includedLayout?.root?.findViewById<MySwitch?>(R.id.switchOn)?.isChecked = false
                    binding?.includedLayout?.root?.findViewById<MySwitch?>(R.id.switchOff)?.isChecked = true
                    binding?.includedLayout?.root?.findViewById<MySwitch>(R.id.switchOn)?.isEnabled = false
                    binding?.includedLayout?.root?.findViewById<MySwitch>(R.id.switchOff)?.isEnabled = false
                    setSwitchEnabled(false)
                }
            }else{
                // A non-pending record, or any record from another device type, shows the
                // on-layout with switchOn unchecked and locks the speed, radius and hours
                // controls.
                binding?.includedLayout?.root?.findViewById<RelativeLayout>(R.id.layoutSwitchOff)?.visibility = View.GONE
                binding?.includedLayout?.root?.findViewById<RelativeLayout>(R.id.layoutSwitchOn)?.visibility = View.VISIBLE
                binding?.includedLayout?.root?.findViewById<MySwitch?>(R.id.switchOn)?.isChecked = false
                binding?.includedLayout?.root?.findViewById<MySwitch?>(R.id.switchOff)?.isChecked = true

                setSwitchEnabled(false)
            }

        }else{
            // With no usable valId, the off-layout is shown with switchOff checked and the whole
            // form is left editable.
            binding?.includedLayout?.root?.findViewById<RelativeLayout>(R.id.layoutSwitchOff)?.visibility = View.VISIBLE
            binding?.includedLayout?.root?.findViewById<RelativeLayout>(R.id.layoutSwitchOn)?.visibility = View.GONE
            binding?.includedLayout?.root?.findViewById<MySwitch?>(R.id.switchOff)?.isChecked = true
            binding?.includedLayout?.root?.findViewById<MySwitch?>(R.id.switchOn)?.isChecked = false
            setSwitchEnabled(true)
        }
        // A non-empty, non-zero mntrTime is shown through the selected_hrs format, so "5" is
        // formatted into that string. Otherwise the field shows the set_hours prompt.
        if (valetData?.valet?.mntrTime!=null && valetData?.valet?.mntrTime?.length!! > 0 && valetData?.valet?.mntrTime?.toInt() != 0){
            binding?.inputText?.setText(activity?.resources?.getString(R.string.selected_hrs)?.let { String.format(it, valetData?.valet?.mntrTime) })
        }else{
            binding?.inputText?.setText(activity?.resources?.getString(R.string.set_hours))
        }

        // Final pass for "G2.3" devices. With no pending flag, the overlay viewFirst is hidden and
        // both switches are re-enabled, even where the blocks above disabled them. With a flag
        // set, the form is locked and the overlay is shown, so taps reach onClick and produce the
        // explanatory toast.
        if(deviceType == "G2.3") {
            if (pendingOnValet != "Y" && pendingOffValet != "Y") {
                binding?.viewFirst?.visibility = View.GONE
                binding?.includedLayout?.root?.findViewById<MySwitch>(R.id.switchOn)?.isEnabled = true
                binding?.includedLayout?.root?.findViewById<MySwitch>(R.id.switchOff)?.isEnabled = true
            } else {
                setSwitchEnabled(false)
                binding?.viewFirst?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears hasUnsavedChanges, so a failed fetch never leads to the discard prompt.
     */
    override fun onFetchError(errorResponse: ErrorResponse) {
        dismissSvtProgressDialog()
        hasUnsavedChanges = false
        // For "G2.3" devices, response code 459 is reported only as a toast. No analytics event is
        // logged and no dialog is shown.
        if(deviceType == "G2.3" && errorResponse.error.isNotEmpty()){
            if(errorResponse.error[0].responseCode == 459){
                showToast(errorResponse.error[0].errorMessage.toString())
                return
            }
        }
        // Code 111035 never gets a dialog. Other codes log a failure event and show a single OK
        // dialog whose button goes to ValetConfirmClickListener with code 2, and only while no
        // error dialog is held and the activity is alive.
        if (errorResponse.error.isNotEmpty() && ( (errorResponse.error[0].responseCode != 111035 ) && errorDialog == null &&  activity?.isFinishing == false)) {
            preferenceManager.getStringPref("contract_id", "0")
            val brandText = preferenceManager.getStringPref("BRAND CODE", "")
            val radiusEvent = valetRadius
            // The event map holds valet_radius, which may be null; valet_speed, added only when
            // known; contract_id, which defaults to "0"; status; and brand_code, which defaults to
            // an empty string.
            val event = hashMapOf("valet_radius" to radiusEvent?.toString())
            valetSpeed?.let {
                event.put("valet_speed", it.toString())
            }
            event.put("contract_id", preferenceManager.getStringPref("contract_id","0").toString())
            event.put("status", "failure")
            event.put("brand_code", brandText.toString())
            Analytics.logEvent("Valet", event)
            errorDialog = DialogUtils.showOneButtonDialog(activity, errorResponse.error[0].errorTitle, errorResponse.error[0].errorMessage,
                activity?.resources?.getString(R.string.ok), ValetConfirmClickListener(this, 2))
            errorDialog?.show()
        }
    }
    /**
     * Despite its name, this does not touch the switches. It enables or disables the speed slider,
     * the radius seek bar and the hours field together, and recolours them and their labels:
     * primary, white and black when enabled, and darkTextColor throughout when disabled.
     */
    fun setSwitchEnabled(enabled: Boolean) {
        binding?.includedLayout?.seekBar?.isEnabled = enabled
        binding?.seekBar?.isEnabled = enabled
        binding?.inputText?.isEnabled = enabled

        val colorId = if (enabled) {
            R.color.primaryColor
        } else {
            R.color.darkTextColor
        }
        val progressBackgroundColorId = if (enabled) R.color.white else R.color.darkTextColor
        val backgroundTrackColorId = if (enabled) R.color.black else R.color.darkTextColor

        // Each colour and drawable lookup needs the activity as context, so all recolouring is
        // skipped when the fragment is detached.
        activity?.let {
            val color = ContextCompat.getColor(it, progressBackgroundColorId)
            binding?.includedLayout?.seekBar?.setProgressBackgroundColor(color)
        }
        activity?.let {
            val color = ContextCompat.getColor(it, backgroundTrackColorId)
            binding?.includedLayout?.seekBar?.setBackgroundTrackColor(color)
        }
        activity?.let {
            val color = ContextCompat.getColor(it, colorId)
            binding?.includedLayout?.seekBar?.setProgressTrackColor(color)
        }

        // Swaps the radius seek bar's thumb and progress drawables and the hours field's
        // background between the enabled and disabled resources. A drawable that fails to load
        // leaves the current one in place.
        if (enabled) {
            val seekBar = activity?.let { ContextCompat.getDrawable(it, R.drawable.valet_seekbar_thumb_enabled) }
            seekBar?.let {
                binding?.seekBar?.thumb = it
            }
            val progressDrawable = activity?.let { ContextCompat.getDrawable(it, R.drawable.valet_progress_enable_fill) }
            progressDrawable?.let {
                binding?.seekBar?.progressDrawable = progressDrawable
            }
            val backgroundDrawableId = R.drawable.edt_bg_normal
            val drawable = activity?.let { ContextCompat.getDrawable(it, backgroundDrawableId) }
            drawable?.let {
                binding?.inputText?.background = it
            }
        } else {
            val backgroundDrawableId = R.drawable.edt_bg_disable
            val drawable = activity?.let { ContextCompat.getDrawable(it, backgroundDrawableId) }
            drawable?.let {
                binding?.inputText?.background = it
            }
            val seekBar = activity?.let { ContextCompat.getDrawable(it, R.drawable.valet_seekbar_thumb_disabled) }
            seekBar?.let {
                binding?.seekBar?.thumb = it
            }

            val progressDrawable = activity?.let { ContextCompat.getDrawable(it, R.drawable.valet_progress_disable) }
            progressDrawable?.let {
                binding?.seekBar?.progressDrawable = progressDrawable
            }

        }
        // Label colours follow the same rule: textSecond uses primary when enabled, textFirst and
        // textThird use lightTextColor, and inputText uses normalTextColor. All four use
        // darkTextColor when disabled.
        activity?.let {
            val textColor = ContextCompat.getColor(it, if (enabled) R.color.primaryColor else R.color.darkTextColor)
            binding?.textSecond?.setTextColor(textColor)
        }
        activity?.let {
            val textColor = ContextCompat.getColor(it, if (enabled) R.color.lightTextColor else R.color.darkTextColor)
            binding?.textThird?.setTextColor(textColor)
        }
        activity?.let {
            val textColor = ContextCompat.getColor(it, if (enabled) R.color.lightTextColor else R.color.darkTextColor)
            binding?.textFirst?.setTextColor(textColor)
        }
        activity?.let {
            val textColor = ContextCompat.getColor(it, if (enabled) R.color.normalTextColor else R.color.darkTextColor)
            binding?.inputText?.setTextColor(textColor)
        }
    }

    /**
     * First resets all six tick labels to lightTextColor and all five points between them to the
     * unselected image. When enabled, it then marks at most one stop from position: a multiple of
     * 10 from 10 to 60 colours label position / 10, and an odd multiple of 5 from 15 to 55 marks
     * point (position − 5) / 10. For example, 20 colours textView2 and 35 marks imageView3. Any
     * other value leaves everything in its reset state.
     */
    fun updateSliderColors(position: Int,enabled: Boolean) {
        var colorId = R.color.lightTextColor
        activity?.let {
            colorId?.let { color ->
                val textColor = ContextCompat.getColor(it, color)
                binding?.includedLayout?.textView1?.setTextColor(textColor)
            }
        }

        activity?.let {
            colorId?.let { color ->
                val textColor = ContextCompat.getColor(it, color)
                binding?.includedLayout?.textView2?.setTextColor(textColor)
            }
        }

        activity?.let {
            colorId?.let { color ->
                val textColor = ContextCompat.getColor(it, color)
                binding?.includedLayout?.textView3?.setTextColor(textColor)
            }
        }

        activity?.let {
            colorId?.let { color ->
                val textColor = ContextCompat.getColor(it, color)
                binding?.includedLayout?.textView4?.setTextColor(textColor)
            }
        }

        activity?.let {
            colorId?.let { color ->
                val textColor = ContextCompat.getColor(it, color)
                binding?.includedLayout?.textView5?.setTextColor(textColor)
            }
        }

        activity?.let {
            colorId?.let { color ->
                val textColor = ContextCompat.getColor(it, color)
                binding?.includedLayout?.textView6?.setTextColor(textColor)
            }
        }
        // A separate drawable is fetched for each point, so the five image views do not share one
        // drawable instance.
        var imageId = R.drawable.slider_unselected_point
        val iconDrawable = activity?.let { ContextCompat.getDrawable(it, imageId) }
        iconDrawable?.let {
            binding?.includedLayout?.imageView1?.setImageDrawable(it)
        }

        val iconDrawable1 = activity?.let { ContextCompat.getDrawable(it, imageId) }
        iconDrawable1?.let {
            binding?.includedLayout?.imageView2?.setImageDrawable(it)
        }

        val iconDrawable2 = activity?.let { ContextCompat.getDrawable(it, imageId) }
        iconDrawable2?.let {
            binding?.includedLayout?.imageView3?.setImageDrawable(it)
        }

        val iconDrawable3 = activity?.let { ContextCompat.getDrawable(it, imageId) }
        iconDrawable3?.let {
            binding?.includedLayout?.imageView4?.setImageDrawable(it)
        }

        val iconDrawable4 = activity?.let { ContextCompat.getDrawable(it, imageId) }
        iconDrawable4?.let {
            binding?.includedLayout?.imageView5?.setImageDrawable(it)
        }

        // Only one branch runs, so exactly one label or one point is highlighted on top of the
        // reset state.
        if(enabled) {
            when (position) {
                10 -> {
                    colorId = R.color.primaryColor
                    activity?.let {
                        colorId?.let { color ->
                            val textColor = ContextCompat.getColor(it, color)
                            binding?.includedLayout?.textView1?.setTextColor(textColor)
                        }
                    }
                }

                15 -> {
                    imageId = R.drawable.slider_selected_point
                    activity?.let {
                        imageId?.let { id ->
                            val iconDrawable = ContextCompat.getDrawable(it, id)
                            iconDrawable?.let {
                                binding?.includedLayout?.imageView1?.setImageDrawable(it)
                            }
                        }
                    }
                }

                20 -> {
                    colorId = R.color.primaryColor
                    activity?.let {
                        colorId?.let { color ->
                            val textColor = ContextCompat.getColor(it, color)
                            binding?.includedLayout?.textView2?.setTextColor(textColor)
                        }
                    }
                }

                25 -> {
                    imageId = R.drawable.slider_selected_point
                    activity?.let {
                        imageId?.let { id ->
                            val iconDrawable = ContextCompat.getDrawable(it, id)
                            iconDrawable?.let {
                                binding?.includedLayout?.imageView2?.setImageDrawable(it)
                            }
                        }
                    }
                }

                30 -> {
                    colorId = R.color.primaryColor
                    activity?.let {
                        colorId?.let { color ->
                            val textColor = ContextCompat.getColor(it, color)
                            binding?.includedLayout?.textView3?.setTextColor(textColor)
                        }
                    }
                }

                35 -> {
                    imageId = R.drawable.slider_selected_point
                    activity?.let {
                        imageId?.let { id ->
                            val iconDrawable = ContextCompat.getDrawable(it, id)
                            iconDrawable?.let {
                                binding?.includedLayout?.imageView3?.setImageDrawable(it)
                            }
                        }
                    }
                }

                40 -> {
                    colorId = R.color.primaryColor
                    activity?.let {
                        colorId?.let { color ->
                            val textColor = ContextCompat.getColor(it, color)
                            binding?.includedLayout?.textView4?.setTextColor(textColor)
                        }
                    }
                }

                45 -> {
                    imageId = R.drawable.slider_selected_point
                    activity?.let {
                        imageId?.let { id ->
                            val iconDrawable = ContextCompat.getDrawable(it, id)
                            iconDrawable?.let {
                                binding?.includedLayout?.imageView4?.setImageDrawable(it)
                            }
                        }
                    }
                }

                50 -> {
                    colorId = R.color.primaryColor
                    activity?.let {
                        colorId?.let { color ->
                            val textColor = ContextCompat.getColor(it, color)
                            binding?.includedLayout?.textView5?.setTextColor(textColor)
                        }
                    }
                }

                55 -> {
                    imageId = R.drawable.slider_selected_point
                    activity?.let {
                        imageId?.let { id ->
                            val iconDrawable = ContextCompat.getDrawable(it, id)
                            iconDrawable?.let {
                                binding?.includedLayout?.imageView5?.setImageDrawable(it)
                            }
                        }
                    }
                }

                60 -> {
                    colorId = R.color.primaryColor
                    activity?.let {
                        colorId?.let { color ->
                            val textColor = ContextCompat.getColor(it, color)
                            binding?.includedLayout?.textView6?.setTextColor(textColor)
                        }
                    }
                }
            }
        }else{
            // Disabled: every label turns darkTextColor and every point gets the disabled image,
            // regardless of position.
            activity?.let {
                colorId?.let { color ->
                    val textColor = ContextCompat.getColor(it, R.color.darkTextColor)
                    binding?.includedLayout?.textView1?.setTextColor(textColor)
                }
            }

            activity?.let {
                colorId?.let { color ->
                    val textColor = ContextCompat.getColor(it,R.color.darkTextColor)
                    binding?.includedLayout?.textView2?.setTextColor(textColor)
                }
            }

            activity?.let {
                colorId?.let { color ->
                    val textColor = ContextCompat.getColor(it, R.color.darkTextColor)
                    binding?.includedLayout?.textView3?.setTextColor(textColor)
                }
            }

            activity?.let {
                colorId?.let { color ->
                    val textColor = ContextCompat.getColor(it,  R.color.darkTextColor)
                    binding?.includedLayout?.textView4?.setTextColor(textColor)
                }
            }

            activity?.let {
                colorId?.let { color ->
                    val textColor = ContextCompat.getColor(it, R.color.darkTextColor)
                    binding?.includedLayout?.textView5?.setTextColor(textColor)
                }
            }

            activity?.let {
                colorId?.let { color ->
                    val textColor = ContextCompat.getColor(it, R.color.darkTextColor)
                    binding?.includedLayout?.textView6?.setTextColor(textColor)
                }
            }

            val imageId = R.drawable.slider_disabled_point
            val iconDrawable = activity?.let { ContextCompat.getDrawable(it, imageId) }
            iconDrawable?.let {
                binding?.includedLayout?.imageView1?.setImageDrawable(it)
            }

            val iconDrawable1 = activity?.let { ContextCompat.getDrawable(it, imageId) }
            iconDrawable1?.let {
                binding?.includedLayout?.imageView2?.setImageDrawable(it)
            }

            val iconDrawable2 = activity?.let { ContextCompat.getDrawable(it, imageId) }
            iconDrawable2?.let {
                binding?.includedLayout?.imageView3?.setImageDrawable(it)
            }

            val iconDrawable3 = activity?.let { ContextCompat.getDrawable(it, imageId) }
            iconDrawable3?.let {
                binding?.includedLayout?.imageView4?.setImageDrawable(it)
            }

            val iconDrawable4 = activity?.let { ContextCompat.getDrawable(it, imageId) }
            iconDrawable4?.let {
                binding?.includedLayout?.imageView5?.setImageDrawable(it)
            }
        }
    }

    /**
     * Invoked by the dashboard when an alert arrives. It resets the hour index and, when attached
     * and online, shows the placeholder and refetches, so the screen reflects the new server
     * state.
     */
    override fun onAlertReceived(
        alertId: Int,
        actionType: String?,
        roleIds: ArrayList<Int>?,
        contractId: String?
    ) {
        selectedHourIndex = 0
        if (activity != null) {
            if (Utility.isNetworkAvailable(requireActivity())) {
                setShimmerVisible(true)
                valetAlertViewModel.fetchValetAlert()
            }
        }
    }

    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {
    }

    /**
     * Does nothing once detached or offline. Otherwise it logs a success event with the same
     * fields as the failure event. For "G2.3" devices it also shows the server's result title and
     * message in an OK dialog, using ValetDialogClickListener code 3. Finally it shows the
     * placeholder, clears the unsaved flag and refetches, so the form is rebuilt from the server.
     */
    override fun onUpdateSuccess(result: BaseResponse) {
        if (activity == null) return
        val isInternetAvailable = activity?.let {
            Utility.isNetworkAvailable(
                it
            )
        }
        if (isInternetAvailable == true) {
            val brandText = preferenceManager.getStringPref("BRAND CODE", "")
            val radiusEvent = valetRadius
            val event = hashMapOf("valet_radius" to radiusEvent?.toString())
            valetSpeed?.let {
                event.put("valet_speed", it.toString())
            }
            event.put("contract_id", preferenceManager.getStringPref("contract_id","0").toString())
            event.put("status", "success")
            event.put("brand_code", brandText.toString())
            Analytics.logEvent("Valet", event)
            if(deviceType=="G2.3"){
                errorDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    result.result.title,
                    result.result.message,
                    activity?.resources?.getString(R.string.ok),
                    ValetDialogClickListener(this, 3)
                )
                errorDialog?.show()
            }
            setShimmerVisible(true)
            hasUnsavedChanges = false
            valetAlertViewModel.fetchValetAlert()
        }
    }

    /**
     * Applies the same filter as the fetch error path: a non-empty error list, a code other than
     * 111035, no dialog already held, and a live activity. This dialog goes to
     * ValetDialogClickListener with code 2 and logs no analytics.
     */
    override fun onUpdateError(errorResponse: ErrorResponse) {
        if (errorDialogSuppressed) return
        if (errorResponse.error.isNotEmpty() && ( (errorResponse.error[0].responseCode != 111035 ) && errorDialog == null &&  activity?.isFinishing == false)) {
            errorDialog = DialogUtils.showOneButtonDialog(
                activity,
                errorResponse.error[0].errorTitle,
                errorResponse.error[0].errorMessage,
                activity?.resources?.getString(R.string.ok),
                ValetDialogClickListener(this, 2)
            )
            errorDialog?.show()
        }

    }

    /**
     * Dispatches by comparing the clicked view's id with the ids of the live views. The hour
     * picker receives the labels and the field's current text as its starting selection, plus
     * three listeners: confirm (code 0), dismiss (code 1) and value change (code 2). Outside
     * touches do not close it.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding?.inputText?.id -> {
                timePickerDialog = DialogUtils.showHourPickerDialog(
                    requireActivity(),
                    hourLabels,
                    binding?.inputText?.text.toString(),
                    "Valet",
                    ValetConfirmClickListener(this, 0),
                    ValetDialogClickListener(this, 1),
                    ImmediateValueChangeListener(this, 2)
                )
                timePickerDialog?.setCanceledOnTouchOutside(false)
                timePickerDialog?.show()
            }
            // The overlay shown over disabled switches only answers with a toast, and only while a
            // "G2.3" operation is pending.
            binding?.viewFirst?.findViewById<RelativeLayout>(R.id.disableSwitch)?.id -> {
                if(deviceType == "G2.3" && (pendingOffValet == "Y" || pendingOnValet == "Y")) {
                    showToast(getString(R.string.valet_operation_cannot_be_performed_message))
                }
            }
        }
    }

    /**
     * Notifies the dashboard after the base detach, passing a fixed string that identifies this
     * screen.
     */
    override fun onDetach() {
        super.onDetach()
        dashboardActivity.onFragmentDetached("com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui.d")
    }

    /**
     * Adjust-pan mode lets the keyboard pan the window instead of resizing it. The screen name is
     * set for view tracking before the layout is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        com.evtetra.android.Evtetra.view = "Valet Alert"
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_valet_alert, container, false)
        binding?.apply {
            valetAlertViewModel
            executePendingBindings()
        }
        // Registered before the first fetch below, so that the response reaches this fragment.
        valetAlertViewModel.setResponseListener(this)

        binding?.inputText?.setOnClickListener(this)
        // Removing the key listener stops keyboard input, so the hour picker opened from onClick
        // is the only way to change the field.
        binding?.inputText?.keyListener = null
        binding?.inputText?.setText(activity?.resources?.getString(R.string.selected_hrs)?.let { String.format(it, hourLabels[0]) })

        // Rewrites the field from selectedHourIndex. An index above 9 uses the label as it is, so
        // index 12 gives "13". Other indices get a "0" in front, so index 0 gives "001" and index
        // 5 gives "006".
        if (selectedHourIndex != 0){
            if (selectedHourIndex > 9) {
                binding?.inputText?.setText(activity?.resources?.getString(R.string.selected_hrs)?.let { String.format(it, hourLabels[selectedHourIndex]) })
            } else {
                binding?.inputText?.setText(activity?.resources?.getString(R.string.selected_hrs)?.let { String.format(it, "0" + hourLabels[selectedHourIndex]) })
            }
        }else{
            binding?.inputText?.setText(activity?.resources?.getString(R.string.selected_hrs)?.let { String.format(it, "0" + hourLabels[0]) })
        }

        binding?.seekBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // The label always shows progress + 1 and is placed relative to the thumb's left edge
            // (centre x minus half the intrinsic width): +40 at progress 0, +5 at 9, and +25 in
            // between. A thumb centred at 200 with width 40 at progress 3 gives 180 + 25 = 205.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Update the selected value TextView when the slider changes
                binding?.textSecond?.text = activity?.resources?.getString(R.string.progress_with_space)?.let { String.format(it, progress + 1) }
                when(progress){
                    0 -> {
                        val thumb = binding?.seekBar?.thumb
                        if (thumb != null) {
                            val f = thumb.bounds.centerX().toFloat().minus(thumb.intrinsicWidth / 2)
                            binding?.textSecond?.x = f.plus(40)
                        }
                    }
                    9 -> {
                        val thumb = binding?.seekBar?.thumb
                        if (thumb != null) {
                            val f = thumb.bounds.centerX().toFloat().minus(thumb.intrinsicWidth / 2)
                            binding?.textSecond?.x = f.plus(5)
                        }
                    }
                    else ->{
                        val thumb = binding?.seekBar?.thumb
                        if (thumb != null) {
                            val f = thumb.bounds.centerX().toFloat().minus(thumb.intrinsicWidth / 2)
                            binding?.textSecond?.x = f.plus(25)
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The radius and the unsaved flag change only when the drag ends, not while it moves.
            // Releasing at progress 4 sets valetRadius to 5.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // After the slider stops moving (onStopTrackingTouch)
                val finalProgress = seekBar?.progress!! + 1  // Get the final progress value
                valetRadius=finalProgress
                hasUnsavedChanges = true
            }
        })


        // Set the maximum value for the SeekBar
        binding?.seekBar?.max = 9

        // Both switches are wired with code 4: switchOff through FragmentCheckedChangeListener and
        // switchOn through ImmediateToggleListener.
        binding?.includedLayout?.root?.findViewById<MySwitch?>(R.id.switchOff)?.setOnCheckedChangeListener(
            FragmentCheckedChangeListener(this, 4)
        )
        //  callback for the switch-on toggle
        binding?.includedLayout?.root?.findViewById<MySwitch?>(R.id.switchOn)
            ?.setOnCheckedChangeListener(ImmediateToggleListener(this, 4))
        // The speed slider reports through its own listener class, which receives this fragment.
        binding?.includedLayout?.seekBar?.setOnSeekChangeListener(ValetSeekBarListener(this))
        // Binding the callback to this fragment's lifecycle keeps it from outliving the fragment.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        binding?.viewFirst?.findViewById<RelativeLayout>(R.id.disableSwitch)?.setOnClickListener(this)
        // Adds a dialog listener wrapping this fragment to the shared registry.
        ListenerRegistry.addListener(ValetDialogListener(this))
        selectedHourIndex = 0

        // The first fetch runs only when attached and online. Otherwise the form stays in its
        // default, non-loading state.
        if (activity != null) {
            if (Utility.isNetworkAvailable(requireActivity())) {
                setShimmerVisible(true)
                valetAlertViewModel.fetchValetAlert()
            }
        }
        return binding?.root


    }
    /**
     * Title placement of this screen: centred vertically in the toolbar, starting at one ninth of
     * the screen width.
     */
    fun setMarginOnText(context: Context): ConstraintLayout.LayoutParams {
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        // On a display 1080 px wide, the start margin is 1080 / 9 = 120 px.
        layoutParams.setMargins(context.resources.displayMetrics.widthPixels / 9, 0, 0, 0)
        return layoutParams
    }

    /**
     * Adjusts the shared dashboard header for this screen: it hides the planned-trip icon,
     * repositions and sets the title, hides the bottom navigation and the vehicle details, and
     * sends the header's back text to handleBackPress. It registers as a dashboard listener after
     * super, and onPause removes that registration again.
     */
    override fun onResume() {
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.iv_plannedTripIcon)?.visibility = View.GONE
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.apply {
            layoutParams = setMarginOnText(requireContext())
        }
        activity?.resources?.getString(R.string.valet_alert_title)?.let { dashboardActivity.configureHeader(it) }
        dashboardActivity.let { DashBoardActivity.bottomNavigation }?.visibility = View.GONE

        dashboardActivity.let { DashBoardActivity.headerView }?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility= View.GONE
        dashboardActivity.let { DashBoardActivity.headerView }?.findViewById<TextView>(R.id.back)?.setOnClickListener {
            handleBackPress()
        }
        super.onResume()
        dashboardActivity.addListener(this)
    }
    /**
     * Clears the header back click listener first, so the shared header no longer calls into this
     * destroyed fragment.
     */
    override fun onDestroy() {
        dashboardActivity.let { DashBoardActivity.headerView }?.findViewById<TextView>(R.id.back)?.setOnClickListener(null)

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
    }

    /**
     * "activate" sends opr 0 and any other value sends opr 1, each with timeValue, valetRadius and
     * valetSpeed. Nothing is sent when detached or offline. Both fields are read with !!, so this
     * must run after a fetch or user input has set them; onFetchSuccess always sets both.
     */
    fun updateValetState(type: String) {
        if (type == "activate") {
            if (activity == null) return
            val isInternetAvailable = activity?.let {
                Utility.isNetworkAvailable(
                    it
                )
            }
            if (isInternetAvailable == true) {
                valetAlertViewModel.updateValetAlert(
                    valetAlertViewModel.buildUpdateRequest(
                        opr = 0,
                        mntrTime = timeValue,
                        rdus = valetRadius!!,
                        vlSpd = valetSpeed!!,
                    )
                )
            }
        } else {
            if (activity == null) return
            val isInternetAvailable = activity?.let {
                Utility.isNetworkAvailable(
                    it
                )
            }
            if (isInternetAvailable == true) {
                valetAlertViewModel.updateValetAlert(
                    valetAlertViewModel.buildUpdateRequest(
                        opr = 1,
                        mntrTime = timeValue,
                        rdus = valetRadius!!,
                        vlSpd = valetSpeed!!,
                    )
                )
            }

        }

    }

    /**
     * Shows the on-layout with switchOn unchecked and switchOff checked, matching the state a
     * fetch gives a non-pending record, and marks the screen as having unsaved changes so leaving
     * prompts first.
     */
    fun resetSwitchesToOff(){
        binding?.includedLayout?.root?.findViewById<RelativeLayout>(R.id.layoutSwitchOff)?.visibility = View.GONE
        binding?.includedLayout?.root?.findViewById<RelativeLayout>(R.id.layoutSwitchOn)?.visibility = View.VISIBLE
        binding?.includedLayout?.root?.findViewById<MySwitch?>(R.id.switchOn)?.isChecked = false
        hasUnsavedChanges = true
        binding?.includedLayout?.root?.findViewById<MySwitch?>(R.id.switchOff)?.isChecked = true
    }
}
