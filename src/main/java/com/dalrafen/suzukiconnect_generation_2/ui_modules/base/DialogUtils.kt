package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import java.util.Calendar

/**
 * Builders for the app's dialogs. Every dialog has a transparent window without a title, dims what
 * is behind it and can only be closed through its own buttons; a text view whose text is empty is
 * hidden. The caller shows the dialog and keeps the reference its listeners dismiss.
 */
object DialogUtils {

    /** Callbacks of [showOneButtonDialog]'s listener form. */
    interface AlertDialogListener {
        fun onPositiveButtonClicked()
        fun onNegativeButtonClicked()
    }

    private fun newDialog(context: Context?, layout: Int): Dialog {
        val dialog = Dialog(requireNotNull(context) { "A dialog needs a context" })
        dialog.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Feature requests must come before setContentView.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialog.setContentView(layout)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    /** Sets [text] on the view [id], or hides it when the text is empty. */
    private fun Dialog.text(id: Int, text: CharSequence?): TextView? {
        val view = findViewById<TextView?>(id) ?: return null
        if (TextUtils.isEmpty(text)) view.visibility = View.GONE else view.text = text
        return view
    }

    /** A button with [text] and [listener]; hidden when it has no text. */
    private fun Dialog.button(id: Int, text: CharSequence?, listener: View.OnClickListener?) {
        text(id, text)?.setOnClickListener(listener)
    }

    /** Title, message, a confirm button and an optional back button and check box. */
    private fun buildDialog(
        context: Context?,
        layout: Int,
        title: String?,
        message: String?,
        okText: String?,
        okListener: View.OnClickListener?,
        backText: String? = null,
        backListener: View.OnClickListener? = null,
        checkText: String? = null,
        checkListener: CompoundButton.OnCheckedChangeListener? = null
    ): Dialog {
        val dialog = newDialog(context, layout)
        dialog.text(R.id.title, title)
        dialog.text(R.id.message, message)
        dialog.button(R.id.okay_btn, okText, okListener)
        dialog.button(R.id.back, backText, backListener)
        dialog.findViewById<CheckBox?>(R.id.cb_donot_show_again)?.let { box ->
            if (checkText.isNullOrEmpty()) box.visibility = View.GONE
            else {
                box.text = checkText
                box.setOnCheckedChangeListener(checkListener)
            }
        }
        return dialog
    }

    /** A message with one button. */
    @JvmStatic
    fun showOneButtonDialog(
        context: Context?, title: String?, message: String?, okText: String?, okListener: View.OnClickListener?
    ): Dialog = buildDialog(context, R.layout.dialog_single_button_on_left, title, message, okText, okListener)

    /** A message with one button reporting to an [AlertDialogListener]. */
    @JvmStatic
    fun showOneButtonDialog(
        context: Context?, title: String?, message: String?, okText: String?, listener: AlertDialogListener
    ): Dialog = showOneButtonDialog(context, title, message, okText) { listener.onPositiveButtonClicked() }

    /** A message with an OK button. */
    @JvmStatic
    fun showOkDialog(context: Context?, title: String?, message: String?, okListener: View.OnClickListener?): Dialog =
        showOneButtonDialog(context, title, message, context?.getString(R.string.ok), okListener)

    /** A message with one button and a close icon. */
    @JvmStatic
    fun showOneButtonDialog(
        context: Context?, title: String?, message: String?, okText: String?,
        okListener: View.OnClickListener?, closeListener: View.OnClickListener?
    ): Dialog {
        val dialog = showOneButtonDialog(context, title, message, okText, okListener)
        dialog.findViewById<View?>(R.id.img_cross)?.let { close ->
            close.visibility = View.VISIBLE
            close.setOnClickListener(closeListener)
        }
        return dialog
    }

    /** A question with a positive (confirm) and a negative (back) button. */
    @JvmStatic
    fun showTwoButtonDialog(
        context: Context?, title: String?, message: String?,
        positiveText: String?, positiveListener: View.OnClickListener?,
        negativeText: String?, negativeListener: View.OnClickListener?
    ): Dialog = buildDialog(
        context, R.layout.agreement_alert_dialog, title, message,
        positiveText, positiveListener, negativeText, negativeListener
    )

    /** The agreement dialog: a "do not show again" box, a back and a confirm button. */
    @JvmStatic
    fun showAgreementDialog(
        context: Context?, title: String?, message: String?,
        checkText: String?, checkListener: CompoundButton.OnCheckedChangeListener?,
        backText: String?, backListener: View.OnClickListener?,
        confirmText: String?, confirmListener: View.OnClickListener?
    ): Dialog = buildDialog(
        context, R.layout.agreement_alert_dialog, title, message,
        confirmText, confirmListener, backText, backListener, checkText, checkListener
    )

    /**
     * A confirmation that must be accepted first: the proceed button is enabled only while the
     * acceptance box is ticked; cancel calls [cancelListener].
     */
    @JvmStatic
    fun showAcceptanceDialog(
        context: Context?, title: String?, message: String?, acceptText: String?,
        proceedText: String?, proceedListener: View.OnClickListener?, cancelListener: View.OnClickListener?
    ): Dialog {
        val ctx = context!!
        val dialog = buildDialog(
            ctx, R.layout.agreement_alert_dialog, title, message, proceedText, proceedListener,
            ctx.getString(R.string.cancel), cancelListener, acceptText,
            null
        )
        val proceed = dialog.findViewById<View?>(R.id.okay_btn)
        proceed?.isEnabled = false
        dialog.findViewById<CheckBox?>(R.id.cb_donot_show_again)
            ?.setOnCheckedChangeListener { _, checked -> proceed?.isEnabled = checked }
        return dialog
    }

    /**
     * An hour picker over [values]. The entry matching the start of [currentText] is preselected;
     * [tag] names the screen for the title. Done and dismiss go to the two listeners, value changes
     * to [valueListener].
     */
    @JvmStatic
    fun showHourPickerDialog(
        context: Context?, values: Array<String>, currentText: String?, tag: String,
        doneListener: View.OnClickListener?, dismissListener: View.OnClickListener?,
        valueListener: NumberPicker.OnValueChangeListener?
    ): Dialog {
        val ctx = context!!
        val dialog = newDialog(ctx, R.layout.numberpickerdialog)
        dialog.text(R.id.number_picker_dialog_title_tv, ctx.getString(R.string.set_hours))
        dialog.findViewById<NumberPicker?>(R.id.numberPicker)?.let { picker ->
            picker.minValue = 0
            picker.maxValue = values.size - 1
            picker.displayedValues = values
            picker.wrapSelectorWheel = true
            val current = currentText?.trim()?.split(" ")?.firstOrNull()
            values.indexOf(current).takeIf { it >= 0 }?.let { picker.value = it }
            picker.tag = tag
            picker.setOnValueChangedListener(valueListener)
        }
        dialog.findViewById<NumberPicker?>(R.id.numberPickerMin)
            ?.displayedValues = arrayOf("   " + ctx.getString(R.string.hrs))
        dialog.button(R.id.doneNumber, ctx.getString(R.string.ok), doneListener)
        dialog.button(R.id.dismissNumber, ctx.getString(R.string.cancel), dismissListener)
        return dialog
    }

    /**
     * The dialog asking why tracking stops: vehicle recovered, false alarm or track later (not
     * offered for "G1" devices, which stop tracking at once). Confirm and cancel close it.
     */
    @JvmStatic
    fun showTrackingReasonDialog(
        deviceType: String?, reason: String?, context: Context?,
        confirmListener: View.OnClickListener?, cancelListener: View.OnClickListener?,
        recoveredListener: View.OnClickListener?, falseAlarmListener: View.OnClickListener?,
        trackLaterListener: View.OnClickListener?
    ): Dialog {
        val ctx = context!!
        val dialog = newDialog(ctx, R.layout.tracking_reason_dialog)
        dialog.findViewById<RadioButton?>(R.id.reason_recovered)?.setOnClickListener(recoveredListener)
        dialog.findViewById<RadioButton?>(R.id.reason_false_alarm)?.let {
            it.tag = reason
            it.setOnClickListener(falseAlarmListener)
        }
        dialog.findViewById<RadioButton?>(R.id.reason_track_later)?.let {
            if (deviceType == "G1") it.visibility = View.GONE
            it.setOnClickListener(trackLaterListener)
        }
        dialog.button(R.id.okay_btn, ctx.getString(R.string.confirm_txt), confirmListener)
        dialog.button(R.id.back, ctx.getString(R.string.cancel), cancelListener)
        return dialog
    }

    /**
     * The vehicle alert: the alert type, its time and address and the vehicle number, with an
     * action button, a call-center button and a close icon.
     */
    @JvmStatic
    fun showVehicleAlertDialog(
        deviceType: String?, time: String?, address: String?, alertType: String?, context: Context?,
        actionListener: View.OnClickListener?, callListener: View.OnClickListener?,
        closeListener: View.OnClickListener?, vehicleNumber: String?
    ): Dialog {
        val dialog = newDialog(context, R.layout.vehicle_alert_dialog)
        dialog.text(R.id.title, alertType)
        dialog.text(R.id.message, time)
        dialog.text(R.id.address, address)
        dialog.text(R.id.vehicleNumber, vehicleNumber)
        dialog.findViewById<View?>(R.id.okay_btn)?.let {
            it.tag = deviceType
            it.setOnClickListener(actionListener)
        }
        dialog.findViewById<View?>(R.id.call_btn)?.setOnClickListener(callListener)
        dialog.findViewById<View?>(R.id.img_cross)?.setOnClickListener(closeListener)
        return dialog
    }

    /**
     * The trips download date picker. It opens on [date] ("yyyy-MM-dd", today when absent), offers
     * the last 90 days, writes the pick into [input] as "dd MMM yyyy" and into the view model's
     * download start or end date, then calls [onPicked].
     */
    @JvmStatic
    fun showTripDatePicker(
        input: EditText, date: String?, context: Context, viewModel: TripsHistoryViewModel,
        isStartDate: Boolean, onPicked: () -> Unit
    ) {
        val calendar = Calendar.getInstance()
        if (!date.isNullOrEmpty()) {
            val parts = date.split("-")
            if (parts.size == 3) calendar.set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt())
        }
        val picker = DatePickerDialog(context, R.style.DialogTheme, { _, year, month, day ->
            val picked = String.format("%04d-%02d-%02d", year, month + 1, day)
            input.setText(DateTimeUtils.toDisplayDate(picked))
            if (isStartDate) viewModel.fromDateDownload = picked else viewModel.toDateDownload = picked
            onPicked()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        val today = Calendar.getInstance()
        picker.datePicker.maxDate = today.timeInMillis
        picker.datePicker.minDate = today.apply { add(Calendar.DAY_OF_YEAR, -90) }.timeInMillis
        picker.show()
    }
}
