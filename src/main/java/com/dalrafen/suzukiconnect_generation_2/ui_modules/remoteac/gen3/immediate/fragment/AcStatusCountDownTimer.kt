/*
 * Counts down in one-second ticks and rebuilds the message container on each tick. Each rebuild
 * turns the fragment's view model summary into numbered key/value rows, with the remaining time
 * passed in as mm:ss. When the count ends, it has the fragment cancel the timer, then dismisses
 * and clears the fragment's agreement dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import java.util.Locale
import java.util.concurrent.TimeUnit

class AcStatusCountDownTimer(
    private val fragment: ImmediateAcFragment,
    private val showUnit: Boolean,
    private val messageContainer: LinearLayout?,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {

        // Hours are dropped by the modulo 60 on minutes. For example, 3,725,000 ms gives 62 % 60 =
        // 02 minutes and 3725 % 60 = 05 seconds, so the text is "02:05".
        val timeString = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        )

        val summary = fragment.viewModel.buildSummary(
            fragment.temperature,
            fragment.getString(R.string.degree_c),
            timeString,
            showUnit
        )

        // Old rows are removed first so that each tick replaces the list instead of appending to
        // it.
        if (messageContainer != null && messageContainer.childCount > 0) {
            messageContainer.removeAllViews()
        }

        if (summary.isEmpty()) {
            messageContainer?.visibility = View.GONE

        } else {
            val inflater = fragment.context!!
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            var INDEX = 0
            for ((key, value) in summary) {

                // The row is inflated with attachToRoot false and added by hand below, so it is
                // added only once.
                val itemView = inflater.inflate(R.layout.item_confirm_popup, messageContainer, false)
                val tvKey = itemView.findViewById<TextView>(R.id.tvKey)
                val tvValue = itemView.findViewById<TextView>(R.id.tvValue)
                val tvCount = itemView.findViewById<TextView>(R.id.tvCount)

                tvKey.text = key
                tvValue.text = value
                messageContainer?.addView(itemView)

                // INDEX is incremented before it is shown, so numbering starts at "1. ".
                INDEX++
                tvCount.text = "$INDEX. "
            }
        }
    }

    override fun onFinish() {
        fragment.cancelTimer()
        fragment.agreementDialog?.let {
            it.dismiss()
            fragment.agreementDialog = null
        }
    }
}
