/*
 * On click, moves the clicked TextView's selection to index 0, redraws it and runs linkAction's
 * listener; draws the link in enabled_end_btn_color without underline.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R

/**
 * Keeps [TextView]s from showing an opaque background when clicked.
 */
class LinkClickableSpan(
    private val textView: TextView,
    private val linkAction: Pair<String, View.OnClickListener>
) : ClickableSpan() {

    override fun onClick(view: View) {
        // The clicked view must be a TextView holding Spannable text; anything else throws
        // ClassCastException.
        val spanText = (view as TextView).text
        Selection.setSelection(spanText as Spannable, 0)
        view.invalidate()
        linkAction.second.onClick(view)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textView.context?.let { textPaint.color = it.getColor(R.color.enabled_end_btn_color) }
        textPaint.isUnderlineText = false
    }
}
