package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.PageDetailsBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.navigator.GasolineScheduleNavigator
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleCreateUpdateViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class GasolineScheduleFragment : BaseFragment<PageDetailsBinding, GasolineClimateControlScheduleCreateUpdateViewModel>(), GasolineScheduleNavigator, View.OnTouchListener, View.OnClickListener
    , DashBoardActivity.DashBoardCallback, NumberPicker.OnValueChangeListener {

    @JvmField var binding: PageDetailsBinding? = null
    @JvmField var dontShowAgain = false
    @JvmField var scheduleTime: String? = ""
    @JvmField var scheduleDate: String? = ""
    @JvmField val selectedDays = ArrayList<Int>()
    @JvmField var entryStatus: String? = null
    @JvmField var alertDialog: Dialog? = null
    @JvmField var agreementDialog: Dialog? = null
    @JvmField var defrosterOn: String? = null

    // Joins the days in selection order with commas and no spaces, e.g. [1, 3, 5] gives "1,3,5";
    // an empty list gives "".
    fun getSelectedDaysString(): String {
        var selectedDaysString = StringBuilder()
        for(i in 0 until selectedDays.size){
            if(i==0){
                selectedDaysString.append(selectedDays[i])
            } else{
                selectedDaysString.append(",${selectedDays[i]}")
            }
        }
        return selectedDaysString.toString()
    }

    // Runs the pause and resume hooks again so the screen refreshes after the dashboard dismisses.
    override fun onDismiss() {
        onPause()
        onResume()
    }

    // Clears the stored days before the buttons, so state and view agree even if the binding is
    // gone and no button is updated.
    fun clearDaySelection(){
        selectedDays.clear()
        binding?.separator5?.findViewById<Button>(R.id.btnMonday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnMonday)?.setTextColor(it) }
        binding?.separator5?.findViewById<Button>(R.id.btnTuesday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnTuesday)?.setTextColor(it) }
        binding?.separator5?.findViewById<Button>(R.id.btnWednesday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnWednesday)?.setTextColor(it) }
        binding?.separator5?.findViewById<Button>(R.id.btnThursday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnThursday)?.setTextColor(it) }
        binding?.separator5?.findViewById<Button>(R.id.btnFriday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnFriday)?.setTextColor(it) }
        binding?.separator5?.findViewById<Button>(R.id.btnSaturday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnSaturday)?.setTextColor(it) }
        binding?.separator5?.findViewById<Button>(R.id.btnSunday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnSunday)?.setTextColor(it) }
    }
    /**
     * setup the toolbar
     */
    fun setupToolbar() {
        getDashboardActivity().bottom_navigation?.visibility = View.GONE
        getDashboardActivity().getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.visibility = View.GONE
        // Both branches build the same title layout and set the same header text, so a change to
        // one branch must be copied to the other to keep update and create screens alike.
        if (getString(R.string.schedule_entry_update_status) == entryStatus) {
            if (DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title) != null){
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.apply {
                    layoutParams = activity?.run {
                        // The short-named fields are set to 0 and the title is then pushed in from
                        // the left by an eighth of the screen width; on a 1080 px wide display
                        // that is a 135 px left margin.
                        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                        params.topToTop = 0
                        params.bottomToBottom = 0
                        params.leftToLeft = 0
                        params.rightToRight = 0
                        // Metrics come from the default display in raw pixels, so the margin
                        // scales with screen width rather than density.
                        val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                        val outMetrics = DisplayMetrics()
                        display.getMetrics(outMetrics)
                        val width = outMetrics.widthPixels
                        params.setMargins((width/8),0,0,0 )
                        params
                    }
                }
            }
            activity?.resources?.getString(R.string.schedule)
                ?.let { getDashboardActivity().configureHeader(it) }
        } else{
            if (DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title) != null){
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.apply {
                    layoutParams = activity?.run {
                        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                        params.topToTop = 0
                        params.bottomToBottom = 0
                        params.leftToLeft = 0
                        params.rightToRight = 0
                        val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                        val outMetrics = DisplayMetrics()
                        display.getMetrics(outMetrics)
                        val width = outMetrics.widthPixels
                        params.setMargins((width/8),0,0,0 )
                        params
                    }
                }
            }
            activity?.resources?.getString(R.string.schedule)?.let {
                getDashboardActivity().configureHeader(

                    it

                )
            }
        }
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
            ?.setOnClickListener(AcSettingsClickListener(this, 5))
    }

    /**
     * update the current date
     */
    fun updateCurrentDate(shouldDisplayDate : Boolean): String{
        val cal = Calendar.getInstance()
        // a midnight start time falls on the next day
        if (scheduleTime == resources.getString(R.string.midnight_time)){
            cal.add(Calendar.DAY_OF_YEAR,1)
        }
        val dateTime = cal.time
        // Two-digit year in the default locale, so 5 March 2025 becomes "05/03/25".
        val scheduleDateString = SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(dateTime)

        // The date is shown on screen and stored in scheduleDate only when shouldDisplayDate is
        // false; either way the formatted string is returned.
        if(!shouldDisplayDate){
            binding?.titleText?.text = scheduleDateString
            scheduleDate = scheduleDateString
        }
        return scheduleDateString
    }

    /**
     * update the start time
     */
    fun updateStartTime(){
        val currentDate  = DateTimeUtils.currentTime()
        val currentDateString = DateTimeUtils.roundUpToSlot(currentDate)

        binding?.valueText1?.text = currentDateString.uppercase(Locale.ROOT)
        // Parsing uses the 12-hour pattern with an AM/PM marker and the default locale, so the
        // displayed string must match that shape or scheduleTime falls back to an empty string.
        val sdf = SimpleDateFormat("hh:mm aa")
        val sdf2 = SimpleDateFormat("HH:mm")
        try {
            val date = sdf.parse(currentDateString)
            // Re-formats to 24-hour time for storage, so "09:30 PM" is kept as "21:30".
            val str = sdf2.format(date)
            scheduleTime = str
        } catch (e: ParseException) {
            e.printStackTrace()
            // On a parse failure the label still shows the raw string, but scheduleTime is
            // emptied, not nulled as in showTime.
            scheduleTime = ""
        }
    }

    /**
     * show the time
     * @param time
     */
    fun showTime(time: String){
        // If parsing fails the label text becomes null, which clears it.
        binding?.valueText1?.text = try {
            // The input is read with a 12-hour hour field and no AM/PM marker, so "21:30:00" and
            // "09:30:00" are both read as morning, giving "09:30 AM"; the stored value below has
            // the same limit.
            SimpleDateFormat("hh:mm a").format(SimpleDateFormat("hh:mm:ss").parse(time))
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }?.uppercase(Locale.ROOT)
        val sdf = SimpleDateFormat("hh:mm:ss")
        val sdf2 = SimpleDateFormat("HH:mm")
        try {
            val date = sdf.parse(time)
            val str = sdf2.format(date)

            scheduleTime = str
        } catch (e: ParseException) {
            e.printStackTrace()
            // Unlike updateStartTime, a failed parse leaves scheduleTime null, so readers of it
            // must handle both null and an empty string.
            scheduleTime = null
        }
    }

    /**
     * show the agreement dialog
     */
    fun showAgreementDialog(){
        // The dialog is built only once while agreementDialog is non-null, so a second call does
        // nothing until that field is cleared elsewhere.
        if(agreementDialog == null && activity != null){
            activity?.let {activity ->
                if(!activity.isFinishing){
                    // The check box state is reset each time a fresh dialog is built, so a
                    // previous choice does not carry over.
                    dontShowAgain = false
                    var title: String? = context?.resources?.getString(R.string.alert)
                    var message: String? = context?.resources?.getString(R.string.agreement_text_create_update)
                    var check_box_text: String? = activity?.resources?.getString(R.string.donot_show_again)
                    var listener1: CompoundButton.OnCheckedChangeListener? = CheckedChangeListener(this, 0)
                    var button1text: String? = activity?.resources?.getString(R.string.back)
                    var onClickButton1: View.OnClickListener? = ScheduleSettingsClickListener(this,4)
                    var button2Text: String? = activity?.resources?.getString(R.string.confirm_txt)
                    var onClickButton2: View.OnClickListener? = CancelClickListener(this, 6)

                    val dialog = Dialog(activity)
                    val window: Window? = dialog.window
                    window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Feature requests must come before setContentView, which otherwise throws.
                    window?.requestFeature(Window.FEATURE_NO_TITLE)
                    // The flags value 2 with mask 3 sets the dim-behind bit and clears the other
                    // bit in the mask.
                    window?.setFlags(2, 3)
                    dialog.setContentView(R.layout.agreement_alert_dialog)
                    val body = dialog.findViewById<View>(R.id.title) as TextView
                    if (title != null && !TextUtils.isEmpty(title)) {
                        body.text = title
                    } else {
                        body.visibility = View.GONE
                    }

                    val message_view = dialog.findViewById<View>(R.id.message) as TextView
                    if (message != null && !TextUtils.isEmpty(message)) {
                        message_view.text = message
                    } else {
                        message_view.visibility = View.GONE
                    }
                    val okBtn = dialog.findViewById<View>(R.id.okay_btn) as TextView
                    // Each of the button and check box views is hidden when its text is null or
                    // empty, and keeps its default behaviour without a listener when none is
                    // given.
                    if (button2Text.isNullOrEmpty()) {
                        okBtn.visibility = View.GONE
                    } else {
                        okBtn.text = button2Text
                        onClickButton2?.let {
                            okBtn.setOnClickListener(onClickButton2)
                        }
                    }
                    val one = dialog.findViewById<View>(R.id.cb_donot_show_again) as CheckBox
                    if (check_box_text.isNullOrEmpty()) {
                        one.visibility = View.GONE
                    } else {
                        one.text = check_box_text
                        listener1?.let {
                            one.setOnCheckedChangeListener(listener1)
                        }
                    }
                    val two = dialog.findViewById<View>(R.id.back) as TextView
                    if (button1text.isNullOrEmpty()) {
                        two.visibility = View.GONE
                    } else {
                        two.text = button1text
                        onClickButton1?.let {
                            two.setOnClickListener(onClickButton1)
                        }

                    }
                    // The user must answer with one of the buttons; back press and outside taps do
                    // not dismiss it.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    // Stored before show so that a repeat call during display sees a non-null
                    // dialog and returns.
                    agreementDialog = dialog
                    agreementDialog?.show()
                }
            }
        }
    }

    /**
     * show the alert dialog
     * @param title
     * @param message
     */
    fun showAlertDialog(title: String, message: String){
        // Like the agreement dialog, only one alert is held at a time; a call while one is stored
        // is dropped, including its title and message.
        if (alertDialog == null && activity != null) {
            activity?.let {
                // Skipping a finishing activity avoids showing a window on an activity that is
                // going away.
                if (!it.isFinishing) {
                    alertDialog = DialogUtils.showOneButtonDialog(
                        it,
                        title,
                        message,
                        resources.getString(R.string.okay),
                        AcSettingsClickListener(this, 1)
                    )
                    alertDialog?.show()
                }
            }
        }
    }

}
