/*
 * Binds a list of charging-history records into RecyclerView rows and passes taps on a row's
 * address area to the onLocationClick callback as a latitude and longitude pair.
 * onCreateViewHolder inflates charging_history_item, and the inner holder looks up the row's views
 * once. onBindViewHolder then fills those views from the record at that position. Any field that
 * is null or holds the "-999" marker shows a placeholder string from resources instead of its raw
 * value.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.response.ChargingHistory

/**
 * The list is held by reference. getItemCount, each bind and the click lambdas all read it live,
 * so its contents must stay in step with positions that are already bound.
 */
class ChargingHistoryAdapter(
    private val context: FragmentActivity,
    val chargingHistory: ArrayList<ChargingHistory>,
    val onLocationClick: (Double, Double) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return chargingHistory.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives each row its own view type, so a view is reused only for the
     * same position. onCreateViewHolder ignores viewType because every type uses one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChargingHistoryViewHolder) {
            // The start and stop battery levels fall back to invalid_no_value_percentage when they
            // are null or "-999". Resources is read with a safe call, so a null result leaves the
            // text empty.
            if (chargingHistory[position].batteryLevelAtStartCharge != null && chargingHistory[position].batteryLevelAtStartCharge != "-999") {
                holder.batteryInitialText.text =
                    chargingHistory[position].batteryLevelAtStartCharge
            } else {
                holder.batteryInitialText.text =
                    context.resources?.getString(R.string.invalid_no_value_percentage)
            }

            if (chargingHistory[position].batteryLevelAtStopCharge != null && chargingHistory[position].batteryLevelAtStopCharge != "-999") {
                holder.batteryFinalText.text =
                    chargingHistory[position].batteryLevelAtStopCharge
            } else {
                holder.batteryFinalText.text =
                    context.resources?.getString(R.string.invalid_no_value_percentage)
            }


            //Set Charging Address
            if (chargingHistory[position].chargingStLocation == "-999") {
                // The grey drawable is applied only in the missing-location case. Otherwise the
                // layout keeps the background it was inflated with.
                holder.addressLayout.background =
                    context.getDrawable(R.drawable.ic_grey_location_background)
            }

            // replace swaps every "-999" inside the location string. A value that is exactly the
            // marker becomes the no_share_location_address text, and a real address is shown
            // unchanged.
            holder.addressText.text = chargingHistory[position].chargingStLocation.replace(
                "-999",
                context.getString(R.string.no_share_location_address)
            )

            //Set Charging Type
            if (chargingHistory[position].chargeType != null && chargingHistory[position].chargeType != "-999") {
                holder.chargerTypeText.text =
                    chargingHistory[position].chargeType
            } else {
                holder.chargerTypeText.text = context.resources?.getString(R.string.invalid_no_value)
            }


            // Charging Date
            val chargeTime = context.resources?.getString(R.string.invalid_no_value)?.let {
                // The charge time gets the same substitution using invalid_no_value. If resources
                // is null, the whole result is null and the date text ends up empty.
                chargingHistory[position].chargeTime.replace(
                    "-999",
                    it
                )
            }

            holder.chargingDateText.text = chargeTime?.let { it }

            //Consumption
            if (chargingHistory[position].energyConsumption != null && chargingHistory[position].energyConsumption != "-999") {
                // Consumption and duration fall back to fixed unit strings (invalid_kWh_unit and
                // hrs_min) rather than the generic no-value text.
                holder.consumptionText.text = chargingHistory[position].energyConsumption
            } else {
                holder.consumptionText.text = context.getString(R.string.invalid_kWh_unit)
            }

            //Duration
            if (chargingHistory[position].batteryChargedDuration != null && chargingHistory[position].batteryChargedDuration != "-999") {
                holder.durationText.text = chargingHistory[position].batteryChargedDuration
            } else {
                holder.durationText.text = context.getString(R.string.hrs_min)
            }
            // The listener captures the position from this bind. A tap therefore reports the
            // coordinates stored at that index when the tap happens, even for a record whose
            // location is "-999".
            holder.addressLayout.setOnClickListener {
                onLocationClick(
                    chargingHistory[position].chargingStLatitude,
                    chargingHistory[position].chargingStLongitude
                )
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChargingHistoryViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.charging_history_item,
                parent,
                false
            )
        )
    }

    inner class ChargingHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val chargingDateText = view.findViewById<TextView>(R.id.chargingDate)
        val batteryInitialText = view.findViewById<TextView>(R.id.battery_charging_initial)
        val batteryFinalText = view.findViewById<TextView>(R.id.battery_charging_final)
        val consumptionText = view.findViewById<TextView>(R.id.consumption_value)
        val chargerTypeText = view.findViewById<TextView>(R.id.charger_type_value)
        val addressText = view.findViewById<TextView>(R.id.chargeLocAddress)
        val durationText = view.findViewById<TextView>(R.id.charge_duration)
        val addressLayout =  view.findViewById<ConstraintLayout>(R.id.address_parent)

    }


}
