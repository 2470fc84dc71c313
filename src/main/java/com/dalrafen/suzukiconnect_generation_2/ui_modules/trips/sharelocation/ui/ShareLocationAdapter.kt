/*
 * Lists a user's shared trip locations in a RecyclerView. Each row shows the shared-on time, the
 * trip label and the trip start time, with white-tinted first icon. The two icons hand the row's
 * Url item to click listeners. The list is filled and trimmed from outside, for example by
 * ShareLocationClickListener, which then calls notifyDataSetChanged.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.tripsharelocation.response.TripShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ItemDetailBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanActionClickListener

class ShareLocationAdapter(context: FragmentActivity, val listener: ShareLocationView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The activity is kept as a plain Context so the inner view holder can load strings, colours
     * and the theme.
     */
    val context: Context = context

    /**
     * Although the type is nullable, this list starts empty and is never reassigned, so the !!
     * uses below hold.
     */
    val mLocationList: ArrayList<TripShareLocationListResponse.Url>? = ArrayList()

    override fun getItemCount(): Int = mLocationList!!.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ShareLocationViewHolder).bind(mLocationList!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemDetailBinding =
            ItemDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShareLocationViewHolder(binding)
    }

    inner class ShareLocationViewHolder(val binding: ItemDetailBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TripShareLocationListResponse.Url) {
            binding.apply {
                // Each label is its string resource prefix followed directly by the raw value,
                // with no separator added.
                textFirst.text = "${context.getString(R.string.shared_on)}${item.tsSt}"
                textSecond.text = item.tripLabel
                textThird.text = "${context.getString(R.string.trip_time)}${item.tripStartTime}"
                // SRC_IN replaces the icon's colour with white and keeps its alpha shape.
                imageFirst.setColorFilter(context.resources.getColor(R.color.white, context.theme), PorterDuff.Mode.SRC_IN)

                // The holder, the adapter and the row's item go to TripPlanActionClickListener
                // with action code 2.
                imageFirst.setOnClickListener(TripPlanActionClickListener(this@ShareLocationViewHolder, this@ShareLocationAdapter, item, 2))
                // The second icon passes action code 22, the adapter and the item to
                // AlertActionClickListener.
                imageSecond.setOnClickListener(AlertActionClickListener(22, this@ShareLocationAdapter, item))
            }
        }
    }
}
