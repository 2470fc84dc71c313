/*
 * Lists autosuggest ELocation results in a RecyclerView, optionally topped by a header row that
 * names the searched POI category. When showHeader is true, every adapter position shifts by one:
 * position 0 is the header and position n shows list[n - 1]. getItemViewType picks the row type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row and sets its
 * click handlers. A header tap calls onClearSearch. A location tap reports the name and address to
 * the PlaceSelectionListener, then calls one of two lambdas chosen by isEVVehicle. The public vars
 * are read at bind or click time, so set them before notifying the adapter.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.dalrafen.suzukiconnect_generation_2.R

class LocationSearchAdapter(
    private val context: Context,
    val list: ArrayList<ELocation>,
    val placeName: PlaceSelectionListener,
    private val hideSeparator: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Chooses which lambda a location tap fires: onSuggestionClick when true, onLocationSelected
     * when false.
     */
    var isEVVehicle=false
    /**
     * Compared against "EV" when picking the header text for the charging and fuel categories.
     */
    var vehicleType = "PETROL"
    /**
     * Searched category text, which onBindViewHolder matches by substring to choose the header
     * title.
     */
    var poiCategory = ""
    /**
     * Adds a header row at position 0 and shifts every location row down by one.
     */
    var showHeader=false
    /**
     * These callbacks are optional and are invoked with ?., so a null one is skipped.
     */
    var onSuggestionClick: ((data : ELocation) -> Unit)? = null
    var onLocationSelected: ((data : ELocation) -> Unit)? = null
    var onClearSearch: (() -> Unit)? = null

    /**
     * Example: three results with showHeader true give four rows.
     */
    override fun getItemCount() : Int{
        Log.i("MESSAGE","getItemViewType : showHeader : $showHeader")
        return if(showHeader) list.count() + 1 else list.count()
    }

    /**
     * With a non-empty list, position 0 keeps 0 as its id and any later position p uses the hash
     * of list[p - 1]. An empty list returns the position itself. RecyclerView uses these ids only
     * when stable ids are enabled.
     */
    override fun getItemId(position : Int) : Long {
        var itemId = position
        if (list.isNotEmpty()) {
            if(itemId > 0){
                itemId = list[itemId-1].hashCode()
            }
        }
        return itemId.toLong()
    }

    /**
     * Returns HEADER_VIEW_TYPE (0) for position 0 when the header is shown, and 1 for every other
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        Log.i("MESSAGE","getItemViewType : position : $position : itemCount : $itemCount, showHeader : $showHeader")
        return when {
            showHeader && position == 0-> HEADER_VIEW_TYPE
            else -> {
                1
            }
        }
    }
    /**
     * Type 0 is the header; location rows use the literal 1.
     */
    companion object{
        const val HEADER_VIEW_TYPE=0
    }

    /**
     * Rows are told apart by holder class, not by view type, so each branch relies on
     * onCreateViewHolder having created the matching holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is HeaderViewHolder){
            // The checks run top to bottom and the first match wins. Only the first two ignore
            // case and also consult vehicleType. Example: "Hotel Charging Station" with
            // vehicleType "EV" gets charging_station, not poi_hotel. A category that matches none
            // leaves the header text as inflated or as last bound.
            if (poiCategory.contains("Charging Station", ignoreCase = true) && vehicleType == "EV")
                holder.queryText.text = context.resources.getString(R.string.charging_station)
            else if (poiCategory.contains("Fuel Station | Petrol Pump | Petrol Station", ignoreCase = true) && vehicleType != "EV")
                holder.queryText.text = context.resources.getString(R.string.fuel_station)
            else if (poiCategory.contains("Hotel"))
                holder.queryText.text = context.resources.getString(R.string.poi_hotel)
            else if (poiCategory.contains("Hospital"))
                holder.queryText.text = context.resources.getString(R.string.poi_hospital)
            else if (poiCategory.contains("Bank"))
                holder.queryText.text = context.resources.getString(R.string.poi_bank)
            else if (poiCategory.contains("Post Office"))
                holder.queryText.text = context.resources.getString(R.string.poi_post_office)
            else if (poiCategory.contains("Police Station"))
                holder.queryText.text = context.resources.getString(R.string.poi_police_station)
            else if (poiCategory.contains("Pharmacy"))
                holder.queryText.text = context.resources.getString(R.string.poi_pharmacy)
            else if (poiCategory.contains("Shopping"))
                holder.queryText.text = context.resources.getString(R.string.poi_shopping)
            else if (poiCategory.contains("Gas Station"))
                holder.queryText.text = context.resources.getString(R.string.poi_gas_station)
            else if (poiCategory.contains("Service Centre"))
                holder.queryText.text = context.resources.getString(R.string.poi_service_centre)
            else if (poiCategory.contains("Parking"))
                holder.queryText.text = context.resources.getString(R.string.poi_parking)
            else if (poiCategory.contains("Toilets"))
                holder.queryText.text = context.resources.getString(R.string.poi_toilets)
            else if (poiCategory.contains("Restaurant"))
                holder.queryText.text = context.resources.getString(R.string.poi_restaurant)
            else if (poiCategory.contains("Entertainment"))
                holder.queryText.text = context.resources.getString(R.string.poi_entertainment)
            else if (poiCategory.contains("Site Seeing"))
                holder.queryText.text = context.resources.getString(R.string.poi_site_seeing)
            else if (poiCategory.contains("Sports & Activities"))
                holder.queryText.text = context.resources.getString(R.string.poi_sports)
            else if (poiCategory.contains("Transport"))
                holder.queryText.text = context.resources.getString(R.string.poi_transportation)
            else if (poiCategory.contains("Self Care"))
                holder.queryText.text = context.resources.getString(R.string.poi_self_care)

            //header title click
            holder.itemLayout.setOnClickListener {
                onClearSearch?.invoke()
            }
        } else if(holder is LocationViewHolder){
            // Example: with the header shown, position 3 binds list[2]; without it, position 3
            // binds list[3].
            val index = if (showHeader) position - 1 else position

            //hide the separator below the last item
            if(index == (list.size-1)){
                holder.separator.visibility = View.GONE
            }

            // Guards list access. An index at or past list.size leaves the row's text and click
            // handler unchanged.
            if(index < list.size) {
                holder.titleText.text = list[index].placeName
                holder.addressText.text = list[index].placeAddress
                Log.i("MESSAGE", "onBindViewHolder : position : $position, isEVVehicle : $isEVVehicle")
                holder.itemLayout.setOnClickListener {
                    // The list is read at click time using the bound index, so it reflects the
                    // list's contents when tapped.
                    if (list.isNotEmpty()) {
                        // If the list has shrunk below index + 1 without a rebind, this read
                        // throws IndexOutOfBoundsException.
                        val data = list[index]
                        // The name and address reach PlaceSelectionListener before the
                        // vehicle-specific lambda runs.
                        placeName.onPlaceSelected(data.placeName, data.placeAddress)
                        if (isEVVehicle) onSuggestionClick?.invoke(data) else onLocationSelected?.invoke(data)
                    }
                }
                //check if change in search page background is required.
                if(!hideSeparator) {
                    // These colours are applied only when hideSeparator is false. Otherwise the
                    // row keeps the layout's own separator and background colours.
                    holder.separator.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.search_results_separator
                        )
                    )
                    holder.itemLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.transparent
                        )
                    )
                }
            }
        }

    }

    /**
     * Type 1 and any unknown type both inflate the location row, so only type 0 yields a header
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder : RecyclerView.ViewHolder

        when(viewType){
            HEADER_VIEW_TYPE ->{
                val view : View = LayoutInflater.from(parent.context).inflate(R.layout.location_auto_suggest_header_row, parent, false)
                viewHolder = HeaderViewHolder(view)
            }
            1 ->{
                val view : View = LayoutInflater.from(parent.context).inflate(R.layout.location_auto_suggest_adapter_row, parent, false)
                viewHolder = LocationViewHolder(view)
            }

            else -> {
                val view : View = LayoutInflater.from(parent.context).inflate(R.layout.location_auto_suggest_adapter_row, parent, false)
                viewHolder = LocationViewHolder(view)
            }
        }

        return viewHolder
    }

    /**
     * Caches the row container, title, address and separator views once per inflated row.
     */
    inner class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.search_item)
        val titleText: TextView = itemView.findViewById(R.id.address)
        val addressText: TextView = itemView.findViewById(R.id.city_state)
        val separator: View = itemView.findViewById(R.id.separator)
    }

    /**
     * Header rows reuse the search_item id for their clickable container.
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.search_item)
        val queryText: TextView = itemView.findViewById(R.id.searched_query)
    }

    /**
     * Receives the tapped result's placeName and placeAddress.
     */
    interface PlaceSelectionListener{
        fun onPlaceSelected(name: String, address: String)
    }
}
