/*
 * Shows rate-card rows in a RecyclerView and styles the first, last and middle rows differently
 * around one shared row layout. The owner fills rateCards. Binding picks a case by position, sets
 * the label and calls setRowVisibility for the divider, indicator and background. It then writes
 * each entry's rate card text and price.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.RateCardData
import com.dalrafen.suzukiconnect_generation_2.databinding.TripStatsItemBinding

class RateCardAdapter(context: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context
    var rateCards: ArrayList<RateCardData>

    inner class RateCardViewHolder(val binding: TripStatsItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = rateCards.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pos = position
        // With three entries, position 0 gets the min label, position 1 a blank label and position
        // 2 the max label. With one entry, position 0 also equals itemCount - 1, but this first
        // branch wins, so that row is shown as min.
        if (pos == 0) {
            (holder as RateCardViewHolder).binding.valueText.text = context.getString(R.string.min_lbl)
            setRowVisibility(View.GONE, View.VISIBLE, holder)
        } else if (pos == itemCount - 1) {
            (holder as RateCardViewHolder).binding.valueText.text = context.getString(R.string.max_lbl)
            // Ties the value label's end to the content layout's end for the last row.
            val params: ConstraintLayout.LayoutParams = holder.binding.valueText
                .layoutParams as ConstraintLayout.LayoutParams
            params.endToEnd = holder.binding.contentLayout.id
            holder.binding.valueText.layoutParams = params
            // The last row shows its divider and indicator but hides its background, the reverse
            // of the first row.
            setRowVisibility(View.VISIBLE, View.INVISIBLE, holder)
        } else {
            setRowVisibility(View.VISIBLE, View.VISIBLE, holder)
            (holder as RateCardViewHolder).binding.valueText.text = ""
        }
        (holder as RateCardViewHolder).binding.titleText.text =
            rateCards[pos].rateCard
        (holder as RateCardViewHolder).binding.unitText.text =
            rateCards[pos].rateCardPrice.toString()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = TripStatsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return RateCardViewHolder(view)
    }

    init {
        rateCards = ArrayList()
        this.context = context
    }

    companion object {
        @JvmStatic
        fun setRowVisibility(
            visibility: Int,
            backgroundVisibility: Int,
            holder: RecyclerView.ViewHolder
        ) {
            (holder as RateCardAdapter.RateCardViewHolder).binding.divider.visibility = visibility
            holder.binding.indicator.visibility = visibility
            holder.binding.backgroundView.visibility = backgroundVisibility
        }
    }
}
