/*
 * Builds the rows of a RecyclerView trip plan: a start-location row, one row per stop-over, and an
 * end-location row. When the list is not compact and has no stop-overs, it adds one placeholder
 * row that offers an "add stop" action. onBindViewHolder picks a binder by row position and passes
 * each one the CNG flag and the separator drawable. The binders read the shared trip data and its
 * route legs to show kilometre figures. Two mutable fields link the binds. showDistanceRange is
 * set by the placeholder row and read by the end row. outOfRangeStop holds the charging stop first
 * flagged as beyond the remaining charge.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.DragStartListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.StationType
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Depends on the constructor's stopOvers list for every position calculation, so changes to the
 * list are only seen through this reference. Host code reacts to deletes and add-stop taps through
 * the two callback properties and to reorder drags through dragListener.
 */
class TripPlanAdapter(
    private val context: FragmentActivity?,
    private val stopOvers: List<TripPoi>,
    private val tripPlanningData: TripPlanningData?,
    private val isCompact: Boolean,
    private val fuelType: String?,
    private val vehicleType: String?,
    private val remainingCharge: Int?,
    private val evChargeText: String?,
    val dragListener: DragStartListener,
    private val isReorderEnabled: Boolean
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The view types below come only from position. Row 0 is the start, the last row is the end,
     * and every row in between is a stop-over or the add-stop placeholder.
     */
    companion object {
        const val START_LOCATION_VIEW_TYPE = 0
        const val END_LOCATION_VIEW_TYPE = 1
        const val STOP_OVER_VIEW_TYPE = 2
    }

    /**
     * Called with the TripPoi whose delete icon was tapped. Nothing here removes it from
     * stopOvers.
     */
    var onStopOverSelected: ((TripPoi) -> Unit)? = null
    /**
     * Shared by the start row's add view, the placeholder row's add view and the add icon on the
     * last stop-over.
     */
    var onAddStopClick: (() -> Unit)? = null
    /**
     * Written only when the placeholder row binds (true unless CNG is supported) and read when the
     * end row binds. The end row's leg distance therefore depends on the placeholder having been
     * bound first.
     */
    private var showDistanceRange = false
    /**
     * Once a charging stop is flagged out of range, other charging stops skip the range check;
     * the flagged one is checked again when it is redrawn. Nothing in this class resets it.
     */
    private var outOfRangeStop: TripPoi? = null
    private val currentTripData = tripPlanningData

    /**
     * For stop-over rows the id is the hash of the TripPoi at position - 1, so it follows the item
     * rather than the slot when stops are reordered. Row 0, and every row when the list is empty,
     * falls back to the position.
     */
    override fun getItemId(position: Int): Long {
        return if (stopOvers.isNotEmpty() && position > 0){
            stopOvers[position-1].hashCode().toLong()
        }else{
            position.toLong()
        }
    }


    /**
     * Uses itemCount, so in non-compact mode with no stops the middle row at position 1 is a
     * STOP_OVER type. bindStopOverViewHolder then shows it as the placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> START_LOCATION_VIEW_TYPE
            position == itemCount - 1 -> END_LOCATION_VIEW_TYPE
            else -> STOP_OVER_VIEW_TYPE
        }
    }


    inner class StartLocationViewHolder(views: View) : RecyclerView.ViewHolder(views) {
        val startLocationText: TextView = views.findViewById(R.id.start_location)
        val currentCharge: TextView = views.findViewById(R.id.current_charge)
        val distanceText: TextView = views.findViewById(R.id.distance)
        val dottedLine: View = views.findViewById(R.id.dotted_line)
        val distanceIcon: ImageView = views.findViewById(R.id.distance_icon)
        val startLocationImage: ImageView = views.findViewById(R.id.start_location_image)
        val startSeparator: View = views.findViewById(R.id.start_view_vertical_separator)
        val addStopOverViewStart: ConstraintLayout = views.findViewById(R.id.add_stop_over_view_start)
    }

    inner class EndLocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val endLocationText: TextView = view.findViewById(R.id.end_location)
        val kmEstimatedFuel: TextView = view.findViewById(R.id.km_estimated_fuel)
        val endSeparator: View = view.findViewById(R.id.end_view_vertical_separator)
        val distanceText: TextView = view.findViewById(R.id.distance)
        val dottedLine: View = view.findViewById(R.id.dotted_line)
        val distanceIcon: ImageView = view.findViewById(R.id.distance_icon)
        val endLocationImage: ImageView = view.findViewById(R.id.end_location_image)
    }

    inner class StopOverViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val outOfRangeView = view.findViewById<ConstraintLayout>(R.id.out_of_range_view)
        val stopOverMain = view.findViewById<ConstraintLayout>(R.id.stop_over_view_main)
        val distanceText: TextView = view.findViewById(R.id.distance)
        val dottedLine: View = view.findViewById(R.id.dotted_line)
        val distanceIcon: ImageView = view.findViewById(R.id.distance_icon)
        val stopOverName: TextView = view.findViewById(R.id.stop_over_name)
        val stopOverImage: ImageView = view.findViewById(R.id.stop_over_image)
        val stopOverDelete: ImageView = view.findViewById(R.id.stop_over_delete)
        val topLine = view.findViewById<View>(R.id.top_line)
        val bottomLine = view.findViewById<View>(R.id.bottom_line)
        val stopOverReorder = view.findViewById<ImageView>(R.id.stop_over_reorder)
        val addStopImage = view.findViewById<ImageView>(R.id.ivAddStop)
        val addStopOverView = view.findViewById<ConstraintLayout>(R.id.add_stop_over_view)
        val stopOverImageWithLines = view.findViewById<ConstraintLayout>(R.id.stop_over_image_with_lines)
        val outOfRangeText = view.findViewById<TextView>(R.id.tv_out_of_range)
        val stopOverView = view.findViewById<ConstraintLayout>(R.id.stop_over_view)
    }

    /**
     * Compact mode never adds the placeholder. With zero stops it has exactly two rows, and the
     * start row shows its own add view instead.
     */
    override fun getItemCount(): Int {
        return if (isCompact) {
            stopOvers.size + 2
        } else {
            if (stopOvers.isEmpty()) {
                3 // Start + End + one add-stop-over view
            } else {
                stopOvers.size + 2 // Start + End + stop-overs
            }
        }
    }

    /**
     * Inflates with parent and attachToRoot false, so the RecyclerView does the attaching. Any
     * unknown view type falls back to the end-location layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            START_LOCATION_VIEW_TYPE -> StartLocationViewHolder(inflater.inflate(R.layout.trip_planning_start_location_view_gen_three, parent, false))
            STOP_OVER_VIEW_TYPE -> StopOverViewHolder(inflater.inflate(R.layout.trip_planning_stop_over_item_gen_three, parent, false))
            else -> EndLocationViewHolder(inflater.inflate(R.layout.trip_planning_end_location_view_gen_three, parent, false))
        }
    }

    /**
     * Each bind recomputes the CNG flag and separator from the trip data, so nothing per-row is
     * cached between binds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Only an exact cngSupport value of 1 counts as supported. A null trip, null details or
        // any other number gives false.
        val isCngSupported = currentTripData?.svtDetailsData?.cngSupport == 1

        val separatorDrawable = getSeparatorDrawable(isCngSupported)

        when (viewType) {
            START_LOCATION_VIEW_TYPE -> bindStartLocationViewHolder(holder as StartLocationViewHolder, isCngSupported)
            END_LOCATION_VIEW_TYPE -> bindEndLocationViewHolder(holder as EndLocationViewHolder, separatorDrawable)
            STOP_OVER_VIEW_TYPE -> bindStopOverViewHolder(holder as StopOverViewHolder, position, separatorDrawable, isCngSupported)
        }
    }

    /**
     * Returns a drawable resource id, not a drawable. The straight line is used when compact or
     * CNG-supported; otherwise the dotted line is used.
     */
    private fun getSeparatorDrawable(isCngSupported: Boolean): Int {
        return if (isCompact || isCngSupported) {
            R.drawable.trip_planning_separator_straight_line
        } else {
            R.drawable.location_separator_vertical_dotted_line
        }
    }

    /**
     * Fills in the start address, the first route distance, and the current charge or fuel line.
     * It shows the compact add-stop entry only when there are no stops.
     */
    private fun bindStartLocationViewHolder(holder: StartLocationViewHolder, isCngSupported: Boolean) {
        val vehicleType = vehicleType?.uppercase(Locale.ENGLISH)
        val startAddress = currentTripData?.tripStartLocationAddress
        val startLocationText = holder.startLocationText

        if (!startAddress.isNullOrEmpty()) {
            val formattedAddress = context?.resources?.getString(R.string.place_name_address)!!
                .format(currentTripData?.tripStartLocationPoi, currentTripData?.tripStartLocationAddress)
            // Removes every "unnamed road," match regardless of case, so "Unnamed Road, Pune"
            // becomes " Pune".
            startLocationText.text = formattedAddress.let {
                if (it.contains("unnamed road,", ignoreCase = true)) it.replace("unnamed road,", "", ignoreCase = true) else it
            }
        } else {
            startLocationText.text = context?.resources?.getString(R.string.location_not_available_text)
        }

        val distanceList = currentTripData?.distance
        val distanceText = holder.distanceText
        // The first distance is shown only for a trip with no stop-overs, a positive driving
        // range, and at least two distance entries with a non-null first entry. Otherwise the text
        // is hidden.
        if (distanceList != null && distanceList.size > 1 && distanceList[0] != null
            && currentTripData?.drivingRangeEvFuel != null && currentTripData.drivingRangeEvFuel!! > 0
            && stopOvers.isEmpty()) {
            distanceText.visibility = View.VISIBLE
            distanceText.text = context?.resources?.getString(R.string.trip_distance)?.format(distanceList[0])
        } else {
            distanceText.visibility = View.GONE
        }

        // EV shows evChargeText with "-999" turned into "--". Other vehicles show userData fuel
        // only when it is 0 or more. A null or empty result then falls back to the dash string.
        val currentChargeStatus = if (vehicleType == "EV") {
            evChargeText?.replace("-999", "--")
        } else {
            currentTripData?.svtDetailsData?.userData?.fuel?.takeIf { it >= 0 }?.toString()
        }.takeIf { !it.isNullOrEmpty() } ?: context?.resources?.getString(R.string.dash)

        val currentChargeText = holder.currentCharge
        currentChargeText.visibility = View.VISIBLE

        if (isCngSupported) {
            currentChargeText.text = context?.resources?.getString(R.string.current_fuel_level_txt_for_cng)?.format(currentChargeStatus)
        } else {
            // A remainingCharge of 0, a negative value or null is shown as a dash. For example, 42
            // gives "42" and 0 gives the dash.
            val remainingChargeText = if (remainingCharge != null && remainingCharge >= 1) remainingCharge.toString() else context?.resources?.getString(R.string.dash).toString()
            currentChargeText.text = when {
                // The EV check comes before the G1 fuel-type check, so an EV with fuel type G1
                // still gets the charge text.
                vehicleType == "EV" -> context?.resources?.getString(R.string.current_charge_txt)?.format(currentChargeStatus, remainingChargeText)
                fuelType == "G1" -> context?.resources?.getString(R.string.current_fuel_level_txt_for_cng)?.format(currentChargeStatus, remainingChargeText)
                else -> context?.resources?.getString(R.string.current_fuel_level_txt)?.format(currentChargeStatus, remainingChargeText)
            }
        }

        holder.startSeparator.visibility = View.VISIBLE
        holder.startLocationImage.visibility = View.VISIBLE

        val addStopOverView = holder.addStopOverViewStart
        // The add-stop click targets are set each time the view is shown, so a recycled holder
        // keeps pointing to the current callback.
        if (stopOvers.isEmpty() && isCompact) {
            addStopOverView.visibility = View.VISIBLE
            addStopOverView.findViewById<TextView>(R.id.tvAddStopOver).setOnClickListener { onAddStopClick?.invoke() }
            addStopOverView.findViewById<ImageView>(R.id.ivAddStopover).setOnClickListener { onAddStopClick?.invoke() }
        } else {
            addStopOverView.visibility = View.GONE
        }
    }

    /**
     * Sets the end address, the route's total distance in km, and the separator. It also sets a
     * distance label whose source depends on the driving range and whether stops exist. Nothing
     * except the always-visible separator and image changes when currentTripData is null.
     */
    private fun bindEndLocationViewHolder(holder: EndLocationViewHolder, separatorDrawable: Int) {
        holder.endSeparator.visibility = View.VISIBLE
        holder.endLocationImage.visibility = View.VISIBLE

        if (currentTripData != null) {
            val endAddress = currentTripData.eLocation
            holder.endLocationText.text = endAddress?.placeAddress

            // The not-available text is used only when both name and address are empty. If just
            // one is empty, the formatted string has every comma removed, including commas inside
            // the remaining part.
            if (endAddress?.placeAddress.isNullOrEmpty() && endAddress?.placeName.isNullOrEmpty()) {
                holder.endLocationText.text = context?.resources?.getString(R.string.location_not_available_text)
            } else {
                val formattedEndAddress = context?.resources?.getString(R.string.place_name_address)!!.format(endAddress?.placeName, endAddress?.placeAddress)
                val modifiedAddress = when {
                    endAddress?.placeAddress.isNullOrEmpty() || endAddress?.placeName.isNullOrEmpty() -> formattedEndAddress.replace(",", "")
                    else -> formattedEndAddress
                }
                holder.endLocationText.text = modifiedAddress.let {
                    if (it.contains("unnamed road,", ignoreCase = true)) it.replace("unnamed road,", "", ignoreCase = true) else it
                }
            }

            // The route distance is in metres, divided by 1000 and rounded. For example, 12,499 m
            // becomes 12 and 12,500 m becomes 13.
            val kmEstimated = context?.resources?.getString(R.string.trip_distance)?.format(currentTripData.tripRoute?.distance()?.let { (it / 1000).roundToInt() })
            holder.kmEstimatedFuel.text = kmEstimated

            holder.endSeparator.background = context?.let { ContextCompat.getDrawable(it, separatorDrawable) }

            val drivingRangeEVFuel = currentTripData.drivingRangeEvFuel

            // A positive range with no stops shows the last entry of the distance list, but only
            // if showDistanceRange was left true. With stops, it shows the last non-empty route
            // leg instead.
            if (drivingRangeEVFuel != null && drivingRangeEVFuel > 0) {
                holder.distanceText.visibility = View.VISIBLE
                if (stopOvers.isEmpty()) {
                    val distance = currentTripData.distance
                    if (!distance.isNullOrEmpty()) {
                        holder.distanceText.text = context?.resources?.getString(R.string.trip_distance)?.format(distance.last())
                    }
                    holder.distanceText.visibility = if (showDistanceRange) View.VISIBLE else View.GONE
                } else {
                    // Legs with zero distance or zero duration are dropped before taking the last
                    // one. The shown figure is therefore the last real leg, into the destination.
                    val legsData = currentTripData.tripRoute?.legs()?.filter { it.distance() != 0.0 && it.duration() != 0.0 }
                    if (!legsData.isNullOrEmpty()) {
                        holder.distanceText.text = context?.resources?.getString(R.string.trip_distance)?.format(legsData.last().distance()?.let { (it / 1000).roundToInt() })
                    }
                }
            } else if (stopOvers.isNotEmpty()) {
                holder.distanceText.visibility = View.VISIBLE
                // Without a positive driving range, the end row still shows the final leg's
                // distance as long as stops exist.
                val legsData = currentTripData.tripRoute?.legs()?.filter { it.distance() != 0.0 && it.duration() != 0.0 }
                if (!legsData.isNullOrEmpty()) {
                    holder.distanceText.text = context?.resources?.getString(R.string.trip_distance)?.format(legsData.last().distance()?.let { (it / 1000).roundToInt() })
                }
            }
        }

    }

    /**
     * Binds a middle row in one of two ways. It is the add-stop placeholder when stopOvers is
     * empty, or otherwise the stop at position - 1 with its leg distance, delete and add controls,
     * range warning and drag handle.
     */
    private fun bindStopOverViewHolder(holder: StopOverViewHolder, position: Int, separatorDrawable: Int, isCngSupported: Boolean) {
        val addStopOverView = holder.addStopOverView
        val outOfRangeView = holder.outOfRangeView

        if (stopOvers.isEmpty()) {
            val isGCsp = fuelType == "G1"
            // Fuel type G1 hides both views whatever the CNG flag is. Otherwise, CNG support hides
            // them and anything else shows them.
            val visibility = if (isGCsp || isCngSupported) View.GONE else View.VISIBLE
            outOfRangeView.visibility = if (isGCsp) View.GONE else visibility
            addStopOverView.visibility = if (isGCsp) View.GONE else visibility

            // This is the value the end row reads later to decide whether its distance label stays
            // visible.
            showDistanceRange = !isCngSupported

            val drivingRangeEvFuel = currentTripData?.drivingRangeEvFuel
            // The out-of-range label text is set only when the driving range is missing or
            // negative. A zero range leaves the layout's own text.
            if (drivingRangeEvFuel == null || drivingRangeEvFuel < 0) {
                outOfRangeView.findViewById<TextView>(R.id.out_of_range_txt).text = context?.resources?.getString(R.string.out_of_range_txt)
            }

            holder.stopOverMain.visibility = View.GONE
            holder.distanceText.visibility = View.GONE
        } else {
            // Row positions are offset by one because row 0 is the start location.
            val stopOver = stopOvers[position - 1]

            // Only charging stations added from navigation (fromNav) get the charging marker.
            // These are also the only stops that take part in the range check below.
            val isChargingPoi = stopOver.poiType == StationType.CHARGING_STATION && stopOver.fromNav
            val drawableRes = if (isChargingPoi) {
                R.drawable.ic_charging_stopover_marker
            } else {
                R.drawable.ic_slider_waypoint
            }
            holder.stopOverImage.setImageDrawable(context?.let { ContextCompat.getDrawable(it, drawableRes) })

            outOfRangeView.visibility = View.GONE
            addStopOverView.visibility = View.GONE
            holder.stopOverMain.visibility = View.VISIBLE
            holder.distanceText.visibility = View.VISIBLE

            holder.stopOverName.text = context?.resources?.getString(R.string.place_name_address)?.format(stopOver.poiName, stopOver.poiAddress)

            // Filtering empty legs keeps the leg indices matched to the stops. Leg position - 1 is
            // the stretch that ends at this stop.
            val legsData = currentTripData?.tripRoute?.legs()?.filter { it.distance() != 0.0 && it.duration() != 0.0 }
            holder.distanceText.text = context?.resources?.getString(R.string.trip_distance)?.format(legsData?.get(position - 1)?.distance()?.let { (it / 1000).roundToInt() })

            holder.stopOverDelete.setOnClickListener { view: View ->
                onStopOverSelected?.invoke(stopOver)
            }

            holder.addStopImage.setOnClickListener { onAddStopClick?.invoke() }

            holder.topLine.background = context?.let { ContextCompat.getDrawable(it, separatorDrawable) }
            holder.bottomLine.background = context?.let { ContextCompat.getDrawable(it, separatorDrawable) }

            // Only the last stop shows the add icon. INVISIBLE rather than GONE keeps the same
            // spacing on every row.
            holder.addStopImage.visibility = if (position - 1 == stopOvers.lastIndex) View.VISIBLE else View.INVISIBLE
            // At five or more stops the add icon switches to the grey drawable. The click listener
            // set above still fires.
            holder.addStopImage.setImageDrawable(context?.let {
                ContextCompat.getDrawable(
                    it, if (stopOvers.size >= 5) R.drawable.ic_add_grey else R.drawable.ic_add)
            })

            val stopOverViewMain = holder.stopOverView
            val outOfRangeText = holder.outOfRangeText
            // Runs only with reordering enabled and for a navigation charging stop. It also needs
            // no stop flagged yet, or this stop being the flagged one, so at most one stop carries
            // the red border at a time.
            if (isReorderEnabled && stopOver.poiType == StationType.CHARGING_STATION && stopOver.fromNav && remainingCharge != null
                && (outOfRangeStop == null || outOfRangeStop == stopOver)) {
                // The check runs only when remainingCharge is known.
                val reachedDistance = remainingCharge
                var totalDistance = 0

                // Adds up the rounded km of legs 0 through position - 1, which is the distance
                // from the start to this stop. For example, at position 2 with legs of 40,000 m
                // and 35,500 m, the total is 40 + 36 = 76.
                for (j in 0..position - 1) {
                    totalDistance += legsData?.get(j)?.distance()?.let { (it / 1000).roundToInt() } ?: 0
                }

                // This compares remaining charge against the total as plain numbers. With the
                // example, a charge of 70 is below 76, so the stop is out of range. A charge of
                // exactly 0 is always treated as out of range.
                if(reachedDistance < totalDistance || reachedDistance == 0) {
                    // Looks at the stops before this one. If one of them is a navigation charging
                    // stop, the car is assumed to recharge there, so no warning is shown.
                    val hasPrecedingChargingPoiFromNav = stopOvers.take(position - 1).any {
                        it.poiType == StationType.CHARGING_STATION && it.fromNav
                    }

                    // Recording the stop in outOfRangeStop makes later binds skip the check for
                    // every other charging stop.
                    if (!hasPrecedingChargingPoiFromNav) {
                        outOfRangeText.visibility = View.VISIBLE
                        stopOverViewMain.background = context?.let { ContextCompat.getDrawable(it, R.drawable.out_of_range_red_border) }
                        outOfRangeStop = stopOver
                    } else {
                        outOfRangeText.visibility = View.GONE
                        stopOverViewMain.background = context?.let { ContextCompat.getDrawable(it, R.drawable.profile_card_background) }
                    }
                } else {
                    outOfRangeText.visibility = View.GONE
                    stopOverViewMain.background = context?.let { ContextCompat.getDrawable(it, R.drawable.profile_card_background) }
                }
            } else {
                outOfRangeText.visibility = View.GONE
                stopOverViewMain.background = context?.let { ContextCompat.getDrawable(it, R.drawable.profile_card_background) }
            }

            val stopOverReorder = holder.stopOverReorder
            // A drag handle is only active with two or more stops. With a single stop it shows the
            // grey icon.
            if (stopOvers.size > 1) {
                stopOverReorder.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.reorder_icon) })
                // Starts the drag on ACTION_DOWN. Returning true consumes every touch on the
                // handle, so it never passes a click through.
                stopOverReorder.setOnTouchListener{ _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        dragListener.startDrag(holder)
                    }
                    true
                }
            } else {
                stopOverReorder.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.reorder_icon_grey) })
            }
        }

        // These lines run for both real stops and the placeholder, so the add view's taps and
        // separator style are always set.
        addStopOverView.findViewById<TextView>(R.id.tvAddStopOver).setOnClickListener { onAddStopClick?.invoke() }
        addStopOverView.findViewById<ImageView>(R.id.ivAddStopover).setOnClickListener { onAddStopClick?.invoke() }
        addStopOverView.findViewById<View>(R.id.add_view_vertical_separator).background =
            context?.let { ContextCompat.getDrawable(it, separatorDrawable) }
        // Made visible on every bind, whichever branch ran above.
        holder.stopOverImageWithLines.visibility = View.VISIBLE
    }

}
