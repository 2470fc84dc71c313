/*
 * Runs a one-second countdown for the immediate climate screen. On each tick it formats the time
 * left and asks the fragment's view model for a summary map built from the temperature setting and
 * that time. It then redraws the optional message container with one numbered row per entry. When
 * the countdown finishes it has the fragment cancel the timer and clears the fragment's confirm
 * dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import java.util.Locale
import java.util.concurrent.TimeUnit

class ImmediateCountDownTimer(
    private val fragment: GasolineImmediateClimateFragment,
    private val showDetails: Boolean,
    private val messageContainer: LinearLayout?,
    millisInFuture: Long,
) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Minutes and seconds are each taken modulo 60, so 90,500 ms left becomes 01:30.
        val timeText = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        )
        val sharedViewModel = fragment.gasolineRemoteAcViewModel
        val tempVal = fragment.getTemperatureSetting()
        val degree = fragment.resources.getString(R.string.degree_c)
        val tempDetail = sharedViewModel.buildSummaryMap(
            tempVal,
            degree, timeText, fragment.vehicleModel, showDetails
        )
        // Old rows are removed first so each tick replaces the list instead of adding to it.
        if (messageContainer != null && messageContainer.childCount > 0) {
            messageContainer.removeAllViews()
        }
        // An empty summary hides the container instead of leaving an empty box on screen.
        if (tempDetail.isEmpty()) {
            if (messageContainer != null) {
                messageContainer.visibility = View.GONE
            }
        } else {
            val inflater =
                fragment.context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater
            var count = 0
            for (key in tempDetail.keys) {
                val itemView =
                    inflater.inflate(R.layout.item_confirm_popup, messageContainer, false)
                val tvKey = itemView.findViewById<TextView>(R.id.tvKey)
                val tvValue = itemView.findViewById<TextView>(R.id.tvValue)
                val tvCount = itemView.findViewById<TextView>(R.id.tvCount)
                tvKey.text = key
                tvValue.text = tempDetail[key]
                messageContainer?.addView(itemView)
                // The counter goes up before the label is set, so the first row is numbered "1. ".
                count++
                tvCount.text = "$count. "
            }

        }
    }

    /**
     * After dismissing the confirm dialog, the fragment's reference to it is set to null so later
     * checks find no dialog.
     */
    override fun onFinish() {
        fragment.cancelTimer()
        fragment.confirmDialog?.let { dialog ->
            if (dialog != null) {
                dialog.dismiss()
            }
            fragment.confirmDialog = null
        }
    }
}
