/*
 * Shows a list of shared-location entries in a RecyclerView, one row per item of the passed list,
 * each row showing the item's type text and its start time on a 12-hour clock. onCreateViewHolder
 * inflates an ItemRowBinding per row, and onBindViewHolder fills it from the item at that
 * position, tints the icon and attaches click handlers that carry this adapter and that item. The
 * adapter keeps the list reference it was given, so changes to that list only show once a notify
 * call is made.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui

import com.dalrafen.suzukiconnect_generation_2.util.logMsg

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.ShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ItemRowBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher
import java.text.SimpleDateFormat
import java.util.Locale

class SharedLocationAdapter(
    activity: FragmentActivity,
    val listener: ShareLocationView,
    val locations: ArrayList<ShareLocationListResponse.Url>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = activity

    /**
     * Points at whichever holder was bound last; every bind overwrites it, so it does not track a
     * particular row.
     */
    var currentViewHolder: SharedLocationViewHolder? = null

    override fun getItemCount(): Int {
        "getItemCount mLocationList : ${locations?.size}".logMsg()
        // Expects a non-null list; a null list throws here rather than showing zero rows.
        return locations?.size!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        "onBindViewHolder mLocationList : ${locations?.size}".logMsg()

        val data = locations!![position]

        // The cast holds because onCreateViewHolder only ever creates SharedLocationViewHolder.
        currentViewHolder = holder as SharedLocationViewHolder

        currentViewHolder?.binding?.labelText?.text = data.tshTyp

        // Both formatters use the default time zone, so the hour read is the hour written and only
        // the pattern and locale change, e.g. "14:05" becomes "02:05 PM".
        val inputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val date = inputFormat.parse(data.tsSt)
        val outputFormat = SimpleDateFormat("hh:mm a", Locale.US)


        val formattedTime = outputFormat.format(date).toString()
        currentViewHolder?.binding?.valueText?.text = formattedTime

        // SRC_IN keeps the icon's shape and replaces its colours with white.
        currentViewHolder?.binding?.iconImage?.setColorFilter(
            context.resources.getColor(R.color.white,context.theme),
            PorterDuff.Mode.SRC_IN
        )

        // Handlers are created on every bind, so a recycled holder never keeps the item of the row
        // it showed before.
        currentViewHolder?.binding?.iconImage?.setOnClickListener(
            ClickDispatcher(5, this, data)
        )
        currentViewHolder?.binding?.arrowImage?.setOnClickListener(
            ActionClickListener(3, this, data)
        )
        "getHeightOfListItem sharedLocationViewHolder?.itemView?.height : ${currentViewHolder?.itemView?.height}".logMsg()
        val itemHeight = currentViewHolder?.itemView?.height
        itemHeight?.let {
            currentViewHolder?.itemView?.height
            }
        "onBindViewHolder sharedLocationViewHolder?.itemView?.height : ${holder.itemView.height}".logMsg()

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        "onCreateViewHolder mLocationList : ${locations?.size}".logMsg()

        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself; viewType is ignored
        // since there is one row layout.
        val binding: ItemRowBinding = ItemRowBinding.inflate(inflater, parent, false)
        return SharedLocationViewHolder(binding)
    }

    inner class SharedLocationViewHolder(val binding: ItemRowBinding) :
        RecyclerView.ViewHolder(binding.root)
}
