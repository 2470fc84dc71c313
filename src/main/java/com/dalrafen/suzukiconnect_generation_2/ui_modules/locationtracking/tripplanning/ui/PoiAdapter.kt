/*
 * Shows nearby places in a RecyclerView, one row per NearbyAtlasResult with a pin icon, name,
 * address and distance. The icon depends on both poiCategory and vehicleType, fixed at
 * construction. updatePois swaps the list and the highlight flag together and redraws every row.
 * Row taps go to AdapterClickListener with the row position.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.util.Logger

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResult
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterClickListener

class PoiAdapter(
    activity: FragmentActivity,
    var pois: List<NearbyAtlasResult>,
    val vehicleType: String,
    val poiCategory: String
) : RecyclerView.Adapter<PoiAdapter.PoiViewHolder>() {

    val context: Context = activity

    /**
     * Read by every bind and shared by all rows; set it through updatePois so the rows are
     * redrawn.
     */
    var highlighted: Boolean = false
    inner class PoiViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val pinImage: ImageView = itemView.findViewById(R.id.pin)
        val poiLayout: ConstraintLayout
        val nameText: TextView
        val addressText: TextView
        val distanceText: TextView
        val backgroundLayout: ConstraintLayout

        init {
            poiLayout = itemView.findViewById(R.id.poi_main)
            nameText = itemView.findViewById(R.id.poiName)
            addressText = itemView.findViewById(R.id.poiAddress)
            distanceText = itemView.findViewById(R.id.poiDistance)
            backgroundLayout = itemView.findViewById(R.id.cardBackground)
        }
    }

    var onItemClick: ((NearbyAtlasResult) -> Unit)? = null


    /**
     * attachToRoot is false so the RecyclerView attaches the row itself while the parent's layout
     * params still apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : PoiViewHolder {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.poi_along_route_list_item, parent, false)

        return PoiViewHolder(view)
    }

    override fun getItemCount(): Int =  pois.size
    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {

        Logger.m("MESSAGE", "onBindViewHolder : position : $position, poiList placeId : ${pois[position]}")

        // A category containing "NONE" (case sensitive) picks the icon by vehicle type alone.
        // Otherwise the category must also agree with the vehicle type, so "Charging Station" with
        // a non-EV type falls through to the generic pin. The fuel branch matches only when the
        // category contains that whole pipe-separated text, ignoring case.
        if (poiCategory.contains("NONE")) {
            if (vehicleType == "EV") {
                holder.pinImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_search_charging_icon, context.theme))
            } else {
                holder.pinImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_search_grey_fuel, context.theme))
            }
        } else if (poiCategory.contains("Charging Station", true) && vehicleType == "EV") {
            holder.pinImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_search_charging_icon, context.theme))
        } else if (poiCategory.contains("Fuel Station | Petrol Pump | Petrol Station", true) && vehicleType != "EV") {
            holder.pinImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_search_grey_fuel, context.theme))
        } else {
            holder.pinImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_poi_pin, context.theme))
        }

        holder.nameText.text = pois[position].placeName


        // Removes every "unnamed road," ignoring case, so "Unnamed Road, Pune" becomes " Pune"
        // with its leading space kept. A null address stays null.
        val finalAddress = pois[position].placeAddress?.let { addressToFormat ->
            if (addressToFormat.contains("unnamed road,", true)) {
                addressToFormat.replace("unnamed road,", "", true)
            } else addressToFormat
        }

        Logger.m("MESSAGE", "createFormattedAddress : addressToFormat : " + pois[position].placeAddress + ", formattedAddress : " + finalAddress)


        holder.addressText.text = finalAddress.toString()

        // The distance is divided by 1000 as a Float before formatting, so 2345 is passed to the
        // format resource as 2.345.
        holder.distanceText.text = context.resources.getString(R.string.poi_distance_2_decimal).format(pois[position].distance.toFloat() / 1000)

        val poiIndex = pois.indexOf(pois[position])
        // One flag serves the whole list, so either every row is highlighted or none is.
        when(highlighted) {
            true -> {
                holder.backgroundLayout.setBackgroundResource(R.drawable.profile_card_background_highlighted)
            }
            else -> {
                holder.backgroundLayout.setBackgroundResource(R.drawable.profile_card_background)
            }
        }

        holder.poiLayout.setOnClickListener(AdapterClickListener(this, position, 5))
    }

    /**
     * notifyDataSetChanged rebinds all rows, which is needed because the highlight flag changes
     * the background of every row, not only the changed items.
     */
    fun updatePois(pois: List<NearbyAtlasResult>, highlighted: Boolean) {
        this.pois = pois
        this.highlighted = highlighted
        notifyDataSetChanged()
    }
}
