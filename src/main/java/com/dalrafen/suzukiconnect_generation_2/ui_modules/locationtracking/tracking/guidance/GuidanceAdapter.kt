/*
 * Shows GuidanceData points of interest in a RecyclerView, one item_guidance_view row each with a
 * name and an icon. onCreateViewHolder inflates the row and caches its three views in
 * GuidanceViewHolder. onBindViewHolder fills those views from guidanceList at the given position
 * and attaches a row click handler built by AdapterClickListener.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.guidance

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterClickListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.guidance.GuidanceData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingCallback

class GuidanceAdapter(
    private val context: Context,
    val guidanceList: ArrayList<GuidanceData>,
    val listener: VehicleTrackingCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return guidanceList.size
    }


    /**
     * poiImage is read with !!, so every entry must carry a non-null drawable resource id, or
     * binding throws a NullPointerException. The click handler captures the position at bind time,
     * so after a list change without a rebind it still refers to the old position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position1: Int) {
        val viewHolder = holder as GuidanceViewHolder
        viewHolder.poiName.text = guidanceList[position1].poiName
        viewHolder.poiIcon.setImageResource(guidanceList[position1].poiImage!!)
        viewHolder.poiLayout.setOnClickListener(AdapterClickListener(this, position1, 3))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_guidance_view, parent, false)
        return GuidanceViewHolder(view)
    }

    inner class GuidanceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val poiIcon: ImageView = view.findViewById(R.id.poi_icon);
        val poiName: TextView = view.findViewById(R.id.textPoi);
        val poiLayout: RelativeLayout = view.findViewById(R.id.poiLayout);
    }
}
