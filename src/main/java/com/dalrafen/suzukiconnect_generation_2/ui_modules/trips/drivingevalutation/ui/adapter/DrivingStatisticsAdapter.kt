/*
 * Adapter that lists driving statistics as cards, one per Statistic, in a RecyclerView.
 * setStatisticsList replaces the backing list and rebinds every card. onBindViewHolder fills the
 * two texts and draws the card at selectedPosition highlighted and all others plain. A tap on a
 * card is passed to the listener with that card's position and item. The adapter never changes
 * selectedPosition itself, so whoever changes it must also ask for a rebind before the highlight
 * moves.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.drivingevaluation.DrivingAnalysisResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.CardBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.DrivingAnalysisNavigator

class DrivingStatisticsAdapter(context: FragmentActivity, listener: DrivingAnalysisNavigator) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = context
    val listener = listener
    /**
     * Index of the highlighted card. It starts at 0, so the first card is highlighted until a
     * caller sets another value.
     */
    var selectedPosition = 0
    /**
     * The adapter owns this list and changes it only through setStatisticsList, so getItemCount
     * and onBindViewHolder always read the same data.
     */
    private val statistics: ArrayList<DrivingAnalysisResponse.Statistic> = ArrayList()

    /** Shows [list] in place of the statistics shown so far. */
    fun setStatisticsList(list: List<DrivingAnalysisResponse.Statistic>) {
        statistics.clear()
        statistics.addAll(list)
        // Rebinds every visible card, since the whole list may have changed and no diff is
        // computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return statistics.size
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = CardBinding.inflate(layoutInflater, parent, false)
        return StatisticViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = statistics.get(position)
        val holderData: StatisticViewHolder = holder as StatisticViewHolder
        // The item's title goes into descriptionText and its subTitle into titleText. A null or
        // empty title is shown as the dash string instead.
        var value = currentItem.title
        if (value.isNullOrEmpty()) {
            value = context.resources?.getString(R.string.dash)
        }
        holderData.binding.descriptionText.text = value.toString()
        holderData.binding.titleText.text = currentItem.subTitle

        Log.i(
            "MESSAGE",
            "onBindViewHolder : position: $position, selectedPosition : $selectedPosition"
        )
        // Both branches set colours and background because holders are recycled. Without the else
        // branch, a reused view would keep an old highlight.
        if (position == selectedPosition) {
            holderData.binding.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.primaryColor))
            holderData.binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.primaryColor))
            holderData.binding.container.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_optional_alert_item))

        } else {
            holderData.binding.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.white))
            holderData.binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.normalTextColor))
            holderData.binding.container.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_optional_alert_item))
        }

        // The lambda captures the position and item from this bind, and the listener receives
        // exactly those.
        holderData.binding.container.setOnClickListener {
            listener.onStatisticsItemSelect(position, currentItem)
        }

    }

    /**
     * Wraps the generated binding so that onBindViewHolder can reach the card's views directly.
     */
    inner class StatisticViewHolder(val binding: CardBinding) :
        RecyclerView.ViewHolder(binding.root)

}
