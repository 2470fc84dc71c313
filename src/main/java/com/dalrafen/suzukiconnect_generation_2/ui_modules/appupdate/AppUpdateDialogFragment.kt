/*
 * Builds a non-cancelable app update dialog from the generic alert layout. It fills the title and
 * message from the fragment arguments and labels the single button with the app-update string. The
 * context is captured in onAttach so that label can be resolved when the dialog is created.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalrafen.suzukiconnect_generation_2.R
import java.util.LinkedHashMap

class AppUpdateDialogFragment : DialogFragment(){
    private val viewCache = LinkedHashMap<Any, Any>()

    companion object{
        // Action code passed to the button's click listener together with the dialog and this
        // fragment.
        const val DEFAULT_CODE = 0
    }

    var fragmentContext : Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.fragmentContext = context
    }

    fun clearCache() {
        viewCache.clear()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString("title")
        val message = arguments?.getString("message")
        val dialog = activity?.let { Dialog(it) }
        dialog?.setContentView(R.layout.generic_alert_dialog)
        val dialog_title = dialog?.findViewById<TextView>(R.id.title)
        val dialog_message = dialog?.findViewById<TextView>(R.id.message)
        val dialog_okay_button = dialog?.findViewById<TextView>(R.id.okay_btn)
        dialog_okay_button?.text = fragmentContext?.resources?.getString(R.string.text_app_update)
        // A null or empty title hides the title view instead of showing blank text, and the
        // message below follows the same rule.
        if(title != null && !TextUtils.isEmpty(title)) {
            dialog_title?.text = title
        } else {
            dialog_title?.visibility = View.GONE
        }
        if(message != null && !TextUtils.isEmpty(message)) {
            dialog_message?.text = message
        } else {
            dialog_message?.visibility = View.GONE
        }
        dialog_okay_button?.setOnClickListener(ActionClickListener(DEFAULT_CODE,dialog,this))
        dialog?.setCancelable(false)
        // Returning true for the back key consumes it, so together with setCancelable(false)
        // neither back nor a touch outside closes the dialog.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == android.view.KeyEvent.KEYCODE_BACK }
        // Throws if the fragment has no activity, because the dialog is only built when activity
        // is non-null.
        return dialog!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
