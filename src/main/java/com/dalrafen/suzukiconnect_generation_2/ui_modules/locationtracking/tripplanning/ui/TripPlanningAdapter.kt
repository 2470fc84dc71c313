/*
 * Renders a planned trip as a vertical RecyclerView list: a start row at position 0, an end row at
 * the last position, and stop-over rows in between, where the stop-over at list index i sits at
 * adapter position i + 1. Each row is filled from the shared TripPlanningData: addresses, the
 * current charge or fuel text, per-leg distances from the route's legs, and separator drawables
 * chosen by useStraightSeparator and CNG support. With no stop-overs and dotted separators, one
 * placeholder stop-over row shows an out-of-range notice instead of a stop. That placeholder's
 * bind sets isNotCng, which the end row's bind reads, so the end distance depends on the
 * placeholder having been bound first.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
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
import java.util.Locale
import kotlin.math.roundToInt

/**
 * drivingRange feeds the start row's range figure and rawRangeValue its EV charge text, while
 * fuelType "EV" (any case) and deviceType "G1" choose which text template is used.
 */
class TripPlanningAdapter(
    activity: FragmentActivity?,
    private val stopOverList: List<TripPoi>,
    private val svtTripData: TripPlanningData?,
    private val useStraightSeparator: Boolean,
    private val deviceType: String?,
    private val fuelType: String?,
    private val drivingRange: Int?,
    private val rawRangeValue: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every string and drawable lookup goes through this with ?., so with a null activity those
     * lookups yield null instead of a value.
     */
    private val context: Context? = activity
    /**
     * Starts false and is written only when the empty-list placeholder row binds; the end row
     * reads it to decide whether its distance stays visible.
     */
    private var isNotCng = false
    /**
     * Same object as svtTripData; the binds use both names for the same data.
     */
    private val tripData: TripPlanningData? = svtTripData

    /**
     * Called with the stop-over whose delete icon was tapped; while null, taps do nothing.
     */
    var onItemClick: ((TripPoi) -> Unit)? = null

    /**
     * getItemViewType picks these from the position alone, never from the row's data.
     */
    companion object {
        private const val VIEW_TYPE_START = 0
        private const val VIEW_TYPE_END = 1
        private const val VIEW_TYPE_STOP_OVER = 2
    }

    /**
     *
     * Creates a new ViewHolder based on the view type.
     *
     * @param parent The ViewGroup into which the new View will be added
     * @param viewType The view type of the new View
     * @return A new ViewHolder that holds a View of the given view type
     */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // VIEW_TYPE_END and any other unknown type both fall to the else branch and get the end
        // layout.
        return when (viewType) {
            VIEW_TYPE_START -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.trip_planning_start_location_view, parent, false)
                StartLocationViewHolder(view)
            }

            VIEW_TYPE_STOP_OVER -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.trip_planning_stop_over_item, parent, false)
                StopOverViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.trip_planning_end_location_view, parent, false)
                EndLocationViewHolder(view)
            }
        }
    }

    /**
     * Two extra rows hold start and end. Example: 3 stop-overs give 5 rows; 0 stop-overs give 2
     * rows with straight separators but 3 with dotted ones, the middle being the out-of-range
     * placeholder.
     */
    override fun getItemCount(): Int {
        return if (useStraightSeparator) {
            stopOverList.size + 2
        } else {
            if (stopOverList.isEmpty()) { stopOverList.size + 3 } else { stopOverList.size + 2 }
        }
    }

    /**
     *
     * Returns the stable ID for the item at the specified position.
     *
     * @param position The index of the item in the dataset
     * @return A long value representing the stable ID of the item at the specified position
     */

    override fun getItemId(position: Int): Long {
        // For a position past 0 with a non-empty list, the ID is the hash of stopOverList[position
        // - 1]; position 0, and every position while the list is empty, uses the position itself.
        return if (stopOverList.isNotEmpty() && position > 0) stopOverList[position - 1].hashCode().toLong() else position.toLong()
    }

    /**
     * The last position is checked after 0, so with the 3-row placeholder layout, position 1 is
     * the only stop-over-typed row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_START
            itemCount - 1 -> VIEW_TYPE_END
            else -> VIEW_TYPE_STOP_OVER
        }
    }

    /**
     *
     * Binds data to the views of the ViewHolder associated with the correct view type.
     *
     * @param holder The ViewHolder to be bound with data
     * @param position The index of the data item in the dataset
     */

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("MESSAGE", "onBindViewHolder : position : $position")
        when (getItemViewType(position)) {
            VIEW_TYPE_START -> {
                val viewHolder = holder as StartLocationViewHolder

                // A null or empty start address falls through to the "not available" string.
                if(tripData?.tripStartLocationAddress!=null && !tripData.tripStartLocationAddress.isNullOrEmpty()){
                    val locationText = tripData.tripStartLocationAddress
                    // Remove "unnamed road," if it is present
                    val newLocationText = if (locationText != null && locationText.contains("unnamed road,", ignoreCase = true)) {
                        // Example: "Unnamed Road, Sector 5" becomes " Sector 5"; the match ignores
                        // case and the leading space is kept because nothing trims it.
                        locationText.replace("unnamed road,", "", ignoreCase = true)
                    } else {
                        locationText
                    }
                    Log.d("MESSAGE", "createFormattedAddress : addressToFormat : $locationText, formattedAddress : $newLocationText")
                    viewHolder.startLocationText.text = newLocationText.toString()
                }else{
                    viewHolder.startLocationText.text = context?.resources?.getString(R.string.location_not_available_text)
                }


                //To display the start the distance
                val distanceValue: List<Int?>? = tripData?.distance
                val currentRange :Int? = tripData?.drivingRangeEvFuel
                // The start distance needs at least two distance entries, a non-null first one, a
                // driving range above 0 and no stop-overs; any failing check hides it.
                if(tripData!=null &&distanceValue!=null && distanceValue.size >1){
                    // Example: distance [42, 57] with range 120 and no stop-overs shows 42; the
                    // same data with one stop-over hides it, since legs then carry the distances.
                    if(distanceValue[0] != null && currentRange != null && currentRange > 0 && stopOverList.isEmpty()){
                        viewHolder.startDistanceText.visibility = View.VISIBLE
                        viewHolder.startDistanceText.text = context?.resources?.getString(R.string.trip_distance)?.let { String.format(it, distanceValue[0]) }
                        Log.d("MESSAGE", "distance is start: ${distanceValue[0]}")
                    }else{
                        viewHolder.startDistanceText.visibility = View.GONE
                    }
                } else{
                    viewHolder.startDistanceText.visibility = View.GONE
                }

                //This handles the current charge/fuel value based on fuel type and CNG support
                val fuelTypeInCaps = fuelType?.uppercase(Locale.ENGLISH)
                // Upper-casing with Locale.ENGLISH lets "ev" or "Ev" match. For EV, the raw range
                // string is used with "-999" turned into "--", so "-999" shows as "--".
                var currentValue: String? = if (fuelTypeInCaps == "EV") {
                    rawRangeValue?.replace("-999", "--")

                } else {
                    // Non-EV vehicles use the reported fuel level; a negative or missing level
                    // becomes null so the dash fallback below applies.
                    val fuelLevelValue = tripData?.svtDetailsData?.userData?.fuel
                    if(fuelLevelValue!=null && fuelLevelValue>=0){
                        fuelLevelValue.toString()
                    } else {
                        null
                    }
                }
                // Covers both a null and an empty string, e.g. an EV with no rawRangeValue.
                if(currentValue.isNullOrEmpty()){
                    Log.d("MESSAGE", "currentValue00 : $currentValue")
                    currentValue = context?.resources?.getString(R.string.dash)
                }

                viewHolder.currentChargeText.visibility = View.VISIBLE
                Log.d("MESSAGE", "setChargeFuelValue : currentValue : $currentValue")
                Log.d("MESSAGE", "setChargeFuelValue drivingRangeEvFuel : ${tripData?.drivingRangeEvFuel}")
                // CNG support takes precedence over fuel type and device type, and this template
                // gets only the current value, not the range.
                if(tripData?.svtDetailsData?.cngSupport == 1){
                    Log.d("MESSAGE", "currentValue11 : $currentValue")
                    viewHolder.currentChargeText.text = context?.resources?.getString(R.string.current_fuel_level_txt_for_cng)?.let { String.format(it, currentValue) }
                } else {
                    // A driving range of 0, a negative one or a null one all display as the dash
                    // string.
                    val drivingRangeValue = if (drivingRange != null && drivingRange >= 1) {
                        drivingRange.toString()
                    } else {
                        Log.d("MESSAGE", "drivingRange If : $currentValue")
                        context?.resources?.getString(R.string.dash).toString()
                    }


                    when {
                        // Branch order matters: EV is checked before device type, so an EV on a
                        // "G1" device still gets the charge template.
                        fuelTypeInCaps == "EV" -> {
                            Log.d("MESSAGE", "currentValue33 : $currentValue")
                            viewHolder.currentChargeText.text = context?.resources?.getString(R.string.current_charge_txt)?.let { String.format(it, currentValue, drivingRangeValue) }
                        }

                        deviceType != "G1" -> {
                            Log.d("MESSAGE", "currentValue44 : $currentValue" + "deviceTypeTrip00="+deviceType+"drivingRangeValue"+drivingRangeValue)
                            viewHolder.currentChargeText.text = context?.resources?.getString(R.string.current_fuel_level_txt)?.let { String.format(it, currentValue, drivingRangeValue) }
                        }

                        else -> {
                            Log.d("MESSAGE", "currentValue55 : $currentValue" + "deviceTypeTrip11="+deviceType+"drivingRangeValue"+drivingRangeValue)
                            viewHolder.currentChargeText.text = context?.resources?.getString(R.string.current_fuel_level_txt_for_cng)?.let { String.format(it, currentValue, drivingRangeValue) }
                        }
                    }
                }
            }

            VIEW_TYPE_END -> {
                val viewHolder = holder as EndLocationViewHolder
                // With null tripData nothing in the end row is set, so a recycled holder keeps
                // whatever text it last had.
                tripData?.let {
                    // Provisional text; every branch below overwrites it.
                    viewHolder.endLocationText.text = it.eLocation?.placeAddress


                    // Name and address go through the place_name_address template; when the name
                    // is empty, every comma in the result is stripped, including commas inside the
                    // address.
                    if(!it.eLocation?.placeAddress.isNullOrEmpty())
                    {
                        var completeAddress = String.format(context?.resources?.getString(R.string.place_name_address)!!, it.eLocation?.placeName, it.eLocation?.placeAddress)

                        if(!TextUtils.isEmpty(it.eLocation?.placeAddress)){
                            if(TextUtils.isEmpty(it.eLocation?.placeName)){
                                completeAddress = completeAddress.replace(",","")
                        }}else{
                            completeAddress = completeAddress.replace(",","")
                        }

                        // Remove "unnamed road," if it is present
                        val newLocationText = if (completeAddress.contains("unnamed road,", ignoreCase = true)) {
                            completeAddress.replace("unnamed road,", "", ignoreCase = true)
                        } else {
                            completeAddress
                        }
                        Log.d("MESSAGE", "createFormattedAddress : addressToFormat : $completeAddress, formattedAddress : $newLocationText")
                        viewHolder.endLocationText.text = newLocationText
                    }
                    else
                    {
                        // Without an address the name alone is used, and with neither the "not
                        // available" string is shown.
                        if(it.eLocation?.placeName.isNullOrEmpty())
                        {
                            viewHolder.endLocationText.text = context?.resources?.getString(R.string.location_not_available_text)
                        }
                        else
                        {
                            // The address is passed as an empty string and the result trimmed, and
                            // since the address is empty all commas are then removed.
                            var completeAddress = String.format(context?.resources?.getString(R.string.place_name_address)!!, it.eLocation?.placeName, it.eLocation?.placeAddress.orEmpty()).trim()

                            if(!TextUtils.isEmpty(it.eLocation?.placeAddress)){
                                if(TextUtils.isEmpty(it.eLocation?.placeName)){
                                    completeAddress = completeAddress.replace(",","")
                            }}else{
                                completeAddress = completeAddress.replace(",","")
                            }

                            // Remove "unnamed road," if it is present
                            val newLocationText = if (completeAddress.contains("unnamed road,", ignoreCase = true)) {
                                completeAddress.replace("unnamed road,", "", ignoreCase = true)
                            } else {
                                completeAddress
                            }
                            Log.d("MESSAGE", "createFormattedAddress : addressToFormat : $completeAddress, formattedAddress : $newLocationText")
                            viewHolder.endLocationText.text = newLocationText
                        }
                    }


                    // Needs a non-null tripRoute when the end row binds. The route distance is
                    // divided by 1000 and rounded to the nearest whole number, e.g. 12,600 gives
                    // 13.
                    viewHolder.kmEstimatedFuelText.text = context?.resources?.getString(R.string.trip_distance)?.let { format ->
                        String.format(format, Math.round((it.tripRoute?.distance()!!.div(1000))))
                    }
                    Log.d("MESSAGE", "if kmEstimatedFuel : kmEstimatedFuel:${it.tripRoute?.distance()}== rounded value${Math.round((it.tripRoute?.distance()!!.div(1000)))}")

                    // Dotted only when straight separators are off and CNG is not supported; any
                    // other combination uses the straight line, matching the stop-over rows.
                    viewHolder.endVerticalSeparatorView.background = if (!useStraightSeparator && tripData.svtDetailsData?.cngSupport != 1) {
                        context?.let { ctx ->
                            ContextCompat.getDrawable(
                                ctx,
                                R.drawable.location_separator_vertical_dotted_line
                            )
                        }
                    } else {
                        context?.let { ctx ->
                            ContextCompat.getDrawable(
                                ctx,
                                R.drawable.trip_planning_separator_straight_line
                            )
                        }
                    }
                    // The end distance accepts a range of 0, while the start distance needs a
                    // range above 0.
                    val currentRange = tripData.drivingRangeEvFuel
                    if ((currentRange!=null) && (currentRange >=0)) {
                        viewHolder.endDistanceText.visibility = View.VISIBLE
                        if (stopOverList.isEmpty()) {
                            // Without stop-overs the last distance entry is used, e.g. [42, 57]
                            // shows 57.
                            val distanceValue: List<Int?>? = tripData.distance
                            viewHolder.endDistanceText.text = context?.resources?.getString(R.string.trip_distance)?.let { format ->
                                String.format(
                                    format,
                                    distanceValue!![distanceValue.size - 1]
                                )
                            }
                            // Overrides the VISIBLE set above: unless the placeholder row has
                            // already bound and found no CNG support, the end distance is hidden.
                            viewHolder.endDistanceText.visibility =
                                if (isNotCng) View.VISIBLE else View.GONE
                            Log.d("MESSAGE", "distance is end: ${distanceValue!![distanceValue.size - 1]}")
                        } else {
                            // Legs with zero distance or zero duration are dropped first; the last
                            // remaining leg is the one arriving at the destination, rounded like
                            // the total, e.g. 8,700 gives 9.
                            val legs = tripData.tripRoute?.legs()?.filter {
                                (it.distance() != 0.0) && (it.duration() != 0.0)
                            }
                            val endLeg = legs?.get(legs.size - 1)


                            viewHolder.endDistanceText.text = context?.resources?.getString(R.string.trip_distance)?.let { format ->
                                String.format(
                                    format,
                                    Math.round((endLeg?.distance()?.div(1000))!!)
                                )
                            }
                            Log.d("MESSAGE", "distance is end00: ${endLeg?.distance()}")
                        }
                    } else {
                        viewHolder.endDistanceText.visibility = View.GONE
                    }
                }
            }

            VIEW_TYPE_STOP_OVER -> {
                // Placeholder row for an empty stop-over list; it only exists when dotted
                // separators are in use, per getItemCount.
                if (stopOverList.isEmpty()) {
                    isNotCng = svtTripData?.svtDetailsData?.cngSupport != 1
                    val viewHolder = holder as StopOverViewHolder
                    Log.d("MESSAGE", "setOutOfRangeView : data.drivingRangeEvFuel: ${tripData?.drivingRangeEvFuel}")
                    // The out-of-range notice shows only for devices other than "G1" without CNG
                    // support.
                    if(deviceType!="G1"){
                        viewHolder.outOfRangeView.visibility = if(svtTripData?.svtDetailsData?.cngSupport == 1) View.GONE else View.VISIBLE
                    } else{
                        viewHolder.outOfRangeView.visibility = View.GONE
                    }
                    val currentRange = tripData?.drivingRangeEvFuel
                    // The text is set only for a missing or negative range; otherwise the notice
                    // keeps the text the layout already holds.
                    if ((currentRange == null) || (currentRange < 0)) {
                        val outOfRangeTxt = viewHolder.outOfRangeView.findViewById<TextView>(R.id.out_of_range_txt)
                        outOfRangeTxt.text = context?.resources?.getString(R.string.out_of_range_txt)
                    }
                    // The placeholder hides the stop details so only the notice (if any) takes
                    // space.
                    viewHolder.stopOverMainView.visibility = View.GONE
                    viewHolder.distanceText.visibility = View.GONE
                }
                else {
                    // Row 0 is the start row, so the stop-over for this row sits one index lower.
                    val stopOver = stopOverList[position - 1]
                    val viewHolder = holder as StopOverViewHolder
                    Log.d(
                        "MESSAGE",
                        "onBindViewHolder : setStopOverListView ======distance====== : ${stopOver.distance}"
                    )

                    // Charging stations get their own marker; every other POI type gets the
                    // waypoint icon.
                    if (stopOver.poiType == StationType.CHARGING_STATION) {
                        val chargingStationDrawable = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_charging_stopover_marker) }
                        viewHolder.stopOverImage.setImageDrawable(chargingStationDrawable)
                    } else {
                        val stopOverDrawable = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_slider_waypoint) }
                        viewHolder.stopOverImage.setImageDrawable(stopOverDrawable)
                    }
                    // A recycled holder may have been the placeholder, so the notice is hidden and
                    // the stop views re-shown each time.
                    viewHolder.outOfRangeView.visibility = View.GONE
                    viewHolder.stopOverMainView.visibility = View.VISIBLE
                    viewHolder.distanceText.visibility = View.VISIBLE
                    viewHolder.stopOverNameText.text = context?.resources?.getString(R.string.place_name_address)?.let {
                        String.format(
                            it,
                            stopOver.poiName,
                            stopOver.poiAddress
                        )
                    }
                    // Legs are filtered the same way as in the end row, so leg index position - 1
                    // is the leg arriving at this stop: the first stop-over uses the
                    // start-to-first-stop leg.
                    val legs = tripData?.tripRoute?.legs()?.filter {
                        (it.distance() != 0.0) && (it.duration() != 0.0)
                    }

                    // Needs at least as many filtered legs as stop-overs; the !! in the log call
                    // below throws if this leg is null.
                    val leg = legs?.get(position - 1)
                    Log.d("MESSAGE", "======distance====== is : ${leg?.distance()}_${Math.round(leg?.distance()!! / 1000)}")

                    // roundToInt rounds half up, e.g. 8,499 gives 8 and 8,500 gives 9.
                    val km = leg.distance()?.div(1000)?.roundToInt()
                    viewHolder.distanceText.text =
                        context?.resources?.getString(R.string.trip_distance)?.let { String.format(it, km) }

                    // The listener captures this row's stopOver, so a rebind to another position
                    // replaces it with the new entry.
                    viewHolder.stopOverDeleteButton.setOnClickListener {
                        onItemClick?.invoke(stopOver)
                    }
                    val lineTop = viewHolder.topLineView
                    val lineBottom = viewHolder.bottomLineView

                    // Both line segments use the same rule as the end separator, keeping the
                    // connecting line uniform down the list.
                    if (!useStraightSeparator && (svtTripData?.svtDetailsData?.cngSupport != 1)) {
                        lineBottom.background = context?.let {
                            ContextCompat.getDrawable(it,
                                R.drawable.location_separator_vertical_dotted_line
                            )
                        }

                        lineTop.background = context?.let {
                            ContextCompat.getDrawable(it,
                                R.drawable.location_separator_vertical_dotted_line
                            )
                        }
                    } else {
                        lineBottom.background = context?.let {
                            ContextCompat.getDrawable(it,
                                R.drawable.trip_planning_separator_straight_line
                            )
                        }

                        lineTop.background = context?.let {
                            ContextCompat.getDrawable(it,
                                R.drawable.trip_planning_separator_straight_line
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each holder looks up its views once when created; start and end layouts each have their own
     * view with id distance.
     */
    inner class StartLocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val startLocationText: TextView = view.findViewById(R.id.start_location)
        val currentChargeText: TextView = view.findViewById(R.id.current_charge)
        val startDistanceText: TextView = view.findViewById(R.id.distance)

    }

    inner class EndLocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val endLocationText: TextView = view.findViewById(R.id.end_location)
        val kmEstimatedFuelText: TextView = view.findViewById(R.id.km_estimated_fuel)
        val endVerticalSeparatorView: View = view.findViewById(R.id.end_view_vertical_separator)
        val endDistanceText: TextView = view.findViewById(R.id.distance)
    }

    /**
     * Holds both the placeholder's out-of-range view and the normal stop views, since one layout
     * serves both roles and visibility picks which shows.
     */
    inner class StopOverViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val outOfRangeView: ConstraintLayout = view.findViewById(R.id.out_of_range_view)
        val stopOverMainView: ConstraintLayout = view.findViewById(R.id.stop_over_view_main)
        val distanceText: TextView = view.findViewById(R.id.distance)
        val stopOverNameText: TextView = view.findViewById(R.id.stop_over_name)
        val stopOverImage: ImageView = view.findViewById(R.id.stop_over_image)
        val stopOverDeleteButton:ImageView = view.findViewById(R.id.stop_over_delete)
        val topLineView: View = view.findViewById(R.id.top_line)
        val bottomLineView: View = view.findViewById(R.id.bottom_line)
    }
}
