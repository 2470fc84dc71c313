/*
 * Click listener whose action index chooses between dismissing the owner's alertDialog (0),
 * toggling an info popup (1), and dismissing confirmDialog (any other value). For action 1 it
 * inflates driving_analysis_info_popup into a PopupWindow of 265 by 405 dp. It fills the message
 * with default_alerts_info_text at 14 sp, hides the beta texts and anchors the popup under the
 * clicked view. owner.isAlertActive alternates on each click, so clicks take turns opening the
 * popup and only clearing the flag.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import android.content.Context
import android.graphics.Point
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * Class to handle click on info buttons.
 * @param action index based on info click pressed from UI .
 * @see View.OnClickListener
 */
class InfoClickListener(val action: Int, val owner: AlertSettingsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                owner.alertDialog?.dismiss()
                owner.alertDialog = null
            }
            1 -> {
                // isAlertActive is set when the popup opens and cleared by the next click in the
                // else branch, which leaves popupWindow alone; the click after that builds a fresh
                // popup.
                if (!owner.isAlertActive) {
                    owner.isAlertActive = true
                    // This needs an attached context: if owner.context is null, casting null to
                    // the non-null LayoutInflater throws.
                    val inflater = owner.context?.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater
                    val view: View = inflater.inflate(R.layout.driving_analysis_info_popup, null, false)
                    val wm = owner.activity?.windowManager
                    val defaultDisplay = wm?.defaultDisplay
                    val point = Point()
                    defaultDisplay!!.getSize(point)
                    val width =
                        Utility.dpToPx(
                            265.0f,
                            owner.context!!
                        )
                    val height =
                        Utility.dpToPx(
                            405.0f,
                            owner.context!!
                        )
                    // The last argument, true, makes the popup focusable from creation; the
                    // isFocusable setter below repeats this.
                    owner.popupWindow = PopupWindow(view, width, height, true)
                    owner.popupWindow?.setBackgroundDrawable(
                        ContextCompat.getDrawable(owner.activity!!, R.drawable.ic_tooltip_right)
                    )

                    val tv: TextView = view.findViewById(R.id.info_msg_tv)
                    val betaText: TextView = view.findViewById(R.id.beta_text)
                    val betaTextDesc: TextView = view.findViewById(R.id.beta_text_description)

                    val spanned = SpannableString(
                        owner.activity?.resources?.getString(R.string.default_alerts_info_text)
                    )
                    val hyperLinkLen = 0
                    val NameTag = StyleSpan(Typeface.BOLD)
                    val font_size = 14
                    spanned.setSpan(NameTag, hyperLinkLen, hyperLinkLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tv.text = spanned
                    // With a single argument, setTextSize takes scaled pixels, so 14 means 14 sp.
                    tv.setTextSize(font_size.toFloat())
                    owner.popupWindow?.isFocusable = true
                    owner.popupWindow?.isOutsideTouchable = true
                    betaText.visibility = View.GONE
                    betaTextDesc.visibility = View.GONE
                    // The offsets of -20 and -60 pixels move the popup left and up from the
                    // anchor's lower edge, and Gravity.END lines it up with the anchor's end.
                    owner.popupWindow?.showAsDropDown(v, -20, -60, Gravity.END)
                } else {
                    // Only the flag is reset here; no popup is created or dismissed on this click.
                    owner.isAlertActive = false
                }
            }
            else -> {
                // Any action other than 0 or 1 dismisses confirmDialog and sets it to null.
                owner.confirmDialog?.dismiss()
                owner.confirmDialog = null
            }
        }
    }
}
