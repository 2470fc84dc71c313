/*
 * Lists suggested fuel or charging points along a route in a RecyclerView, with one row for each
 * entry in the fixed poiList. Every row is inflated from one layout, its pin icon is chosen from
 * vehicleType, and its distance is shown in kilometres. Tapping a row passes that row's
 * SuggestedPOI to onItemClickListener, which the owner sets after construction. The last row gets
 * extra bottom padding.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.util.Logger

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.evtetro.sdk.services.api.alongroute.models.SuggestedPOI
import com.dalrafen.suzukiconnect_generation_2.R

class PoiAlongRouteAdapter(activity : FragmentActivity, val poiList : List<SuggestedPOI>, val vehicleType : String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context : Context = activity

    /**
     * Looks up the row's views once for each inflated layout, so binding does not search the view
     * tree again.
     */
    inner class PoiViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        val pinIcon : ImageView = itemView.findViewById(R.id.pin)
        val poiContainer : ConstraintLayout = itemView.findViewById(R.id.poi_main)
        val nameView : TextView = itemView.findViewById(R.id.poiName)
        val addressView : TextView = itemView.findViewById(R.id.poiAddress)
        val distanceView : TextView = itemView.findViewById(R.id.poiDistance)
    }

    /**
     * This stays null until the owner assigns it, and clicks are ignored while it is null.
     */
    var onItemClickListener: ((SuggestedPOI) -> Unit)? = null

    override fun getItemCount(): Int {
        return poiList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val poiHolder = holder as PoiViewHolder
        Logger.m("MESSAGE", "onBindViewHolder : position : $position, poiList placeId : ${poiList[position]}, distance : ${poiList[position].distance}")
        // Only the exact string EV selects the charging pin; any other vehicle type, including EV
        // in another letter case, gets the fuel pin.
        if (vehicleType.equals("EV")) {
            poiHolder.pinIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_search_charging_icon, context.getTheme()))
        } else {
            poiHolder.pinIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_search_grey_fuel, context.getTheme()))

        }
        poiHolder.nameView.setText(poiList[position].poi)
        poiHolder.addressView.setText(poiList[position].address)

        // Distance is in metres; shown in km
        val distanceKm = String.format(context.resources.getString(R.string.poi_distance_2_decimal),
            poiList[position].distance.toInt().toFloat() / 1000)

        // The metre value is truncated to a whole number before dividing, so 1234.9 becomes 1234
        // and then 1.234 km, which the string resource then formats.
        poiHolder.distanceView.setText(distanceKm)
        var item = poiList.indexOf(poiList[position])

        // The click handler captures the position passed to this bind, so it reports the item that
        // was at that position when the row was bound.
        fun onItemClick() {
            onItemClickListener?.invoke(poiList.get(position))
        }
        val clicked = View.OnClickListener { onItemClick() }
        poiHolder.poiContainer.setOnClickListener(clicked)
        // Only the final row is padded, at the bottom, by the dp_40 dimension converted to whole
        // pixels.
        if(position == itemCount - 1)
            poiHolder.poiContainer.setPadding(0,0,0,context.resources.getDimension(R.dimen.dp_40).toInt())
    }

    /**
     * The row is inflated against the parent for its layout params but not attached, because
     * RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PoiViewHolder (LayoutInflater.from(context).inflate(R.layout.poi_along_route_list_item,parent, false))
    }

}
