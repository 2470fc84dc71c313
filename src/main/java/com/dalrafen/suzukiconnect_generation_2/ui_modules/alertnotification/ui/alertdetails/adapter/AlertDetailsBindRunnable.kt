/*
 * Binds one alert row of the alert details list when run. It decides whether the description is
 * clamped to 15 lines, builds the coloured location text, formats the alert date, wires the click
 * listeners, and picks the icon and nearby action for the alert type. All data is read from
 * adapter.alertDetails at the stored position, and all output goes to the views of the stored
 * holder, so the runnable has to run on the UI thread that owns those views. Line counts come from
 * the description TextView as it was last laid out, so the result depends on that text having been
 * measured. Clicks go back through AlertDetailsClickListener, AdapterClickListener and
 * AdapterRowClickListener, each built from the same adapter and position.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalrafen.suzukiconnect_generation_2.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Captures the adapter, the row position and the view holder when constructed. run() reads the
 * alert at that position again for each field it needs, so the list entry must still be at that
 * index when the runnable executes.
 */
class AlertDetailsBindRunnable(
    private val adapter: AlertDetailsAdapter,
    private val position: Int,
    private val holder: AlertDetailsAdapter.AlertDetailViewHolder
) : Runnable {
    override fun run() {
        // For an alert marked opened, expanded is recomputed from the current layout: more than 15
        // lines starts collapsed, and 15 or fewer starts expanded. The entry and its opened flag
        // must be non-null, or !! throws. An alert that is not opened keeps whatever expanded
        // value it already had.
        if (adapter.alertDetails[position]?.opened!!) {
            // TextView.getLineCount returns 0 when the view has no layout yet, so an unmeasured
            // description counts as short and is marked expanded.
            val lines = holder.textAlertTypeDescription.lineCount
            if (lines > 15) {
                adapter.alertDetails[position]?.expanded = false
            } else {
                adapter.alertDetails[position]?.expanded = true
            }

        }
        // The line count is read here, before maxLines is changed below.
        val measuredLines = holder.textAlertTypeDescription.lineCount
        // A null entry or a null expanded flag counts as collapsed. Example: a 20-line opened
        // description gives expanded false, so maxLines becomes 15 and the down arrow is chosen. A
        // 10-line one gives expanded true, unlimited maxLines and the up arrow, which the check
        // below then hides.
        val isExpanded = adapter.alertDetails[position]?.expanded == true
        if (isExpanded) {
            holder.textAlertTypeDescription.maxLines = Integer.MAX_VALUE
            holder.arrowImage.visibility = View.VISIBLE
            holder.arrowImage.setImageResource(R.drawable.ic_arrow_up)
        } else {
            holder.textAlertTypeDescription.maxLines = 15
            holder.arrowImage.visibility = View.VISIBLE
            holder.arrowImage.setImageResource(R.drawable.ic_arrow_down)
        }

        // This overrides the arrow visibility set just above: a text of 15 lines or fewer never
        // shows the arrow. The count measured before maxLines was set is used here.
        if (measuredLines <= 15) {
            holder.arrowImage.visibility = View.GONE
        } else {
            holder.arrowImage.visibility = View.VISIBLE
        }

        // Builds the text for textAlertLocationDescription: the label is coloured with
        // dashboard_ac_indicator_on and the address after it with primaryColor, and each span
        // covers its whole piece. The text is set on the view even when the view ends up hidden
        // below.
        val spannable = SpannableStringBuilder()
        spannable.append(SpannableString("Location: ").apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        adapter.context,
                        R.color.dashboard_ac_indicator_on
                    )
                ), 0, this.length, 0
            )
        })
        // A null address appends nothing, so the text is only the label. An empty address appends
        // an empty piece.
        if (adapter.alertDetails[position]?.aTTRIBUTEVALUE?.address != null) {
            spannable.append(SpannableString(adapter.alertDetails[position]?.aTTRIBUTEVALUE?.address).apply {
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            adapter.context,
                            R.color.primaryColor
                        )
                    ), 0, this.length, 0
                )
            })

        }
        // The location views are shown only when both address and locationLink are non-empty. With
        // both present, the description follows the expanded flag, so a collapsed alert hides it.
        // textAlertLocation is not touched in that branch and keeps its previous visibility.
        if (adapter.alertDetails[position]?.aTTRIBUTEVALUE?.address.isNullOrEmpty()){
            holder.textAlertLocation.visibility = View.GONE
            holder.textAlertLocationDescription.visibility = View.GONE

        }else{
            if (adapter.alertDetails[position]?.aTTRIBUTEVALUE?.locationLink.isNullOrEmpty()) {
                holder.textAlertLocation.visibility = View.GONE
                holder.textAlertLocationDescription.visibility = View.GONE
            }else{
                adapter.alertDetails[position]?.expanded
                if (adapter.alertDetails[position]?.expanded == true) {
                    holder.textAlertLocationDescription.visibility = View.VISIBLE
                } else {
                    holder.textAlertLocationDescription.visibility = View.GONE
                }
            }

        }

        // BufferType.SPANNABLE stores the text as a Spannable, so the two colour spans are kept on
        // the view.
        holder.textAlertLocationDescription.setText(spannable, TextView.BufferType.SPANNABLE)
        // aLERTDATE must be non-null. The input pattern matches the trailing Z as quoted literal
        // text, and parse throws ParseException if the string does not fit the pattern.
        var alertDate=adapter.alertDetails[position]?.aLERTDATE!!
        val inputFormat =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd MMM yyyy-hh:mm a", Locale.getDefault())
        val date = inputFormat.parse(alertDate)
        val formattedAlertDate = outputFormat.format(date)
        // The output pattern puts a hyphen between the date and the time, so splitting on it gives
        // the date at index 0 and the time at index 1. These are joined with " at ", and the time
        // is uppercased, giving the shape dd MMM yyyy at hh:mm followed by the uppercased day-half
        // marker of the default locale. The limit of 4 caps the number of pieces; only the first
        // two are used.
        val dateAndTime = formattedAlertDate.split("-", ignoreCase = true, limit = 4)
        val date1=dateAndTime[0]
        val today=dateAndTime[1]
        val modifiedAlertDate=date1+" at "+today.uppercase(Locale.getDefault())
        holder.textAlertDate.text=modifiedAlertDate
        // The description and the arrow both get AlertDetailsClickListener for this position: 0 is
        // passed here and 1 for the arrow at the end of run().
        holder.textAlertLocationDescription.setOnClickListener(
            AlertDetailsClickListener(adapter, position, 0)
        )

        holder.layoutViewDetails.setOnClickListener(
            AdapterClickListener(adapter, position, 0)
        )
        // The nearby row uses AdapterRowClickListener. Whether the row is visible is decided for
        // each alert type in the when below.
        holder.layoutNearByFuel.setOnClickListener(
            AdapterRowClickListener(adapter, position, 0)
        )
        holder.layoutViewDetails.visibility = View.GONE
        // The alert type id is compared as a string. A null id becomes "null" and, like any id not
        // listed, matches no branch, so imageAlertType and layoutNearByFuel keep what the holder
        // showed before.
        when (adapter.alertDetails[position]?.aLERTTYPEID.toString()) {
            "23", "24" -> {
                // Outside the G3 screen, types 23 and 24 get the history icon and no nearby row.
                // On G3 the nearby row, labelled show_charging_history, appears only for type 24
                // with attribute CHARGEFULL; type 23 always hides it there.
                if (adapter.screenName != "G3") {
                    holder.imageAlertType.setImageResource(R.drawable.charging_selected_history)
                    holder.layoutNearByFuel.visibility = View.GONE
                } else {
                    holder.imageAlertType.setImageResource(R.drawable.ic_alert_charging_icon)
                    if(adapter.alertDetails[position]?.aTTRIBUTENAME=="CHARGEFULL" && adapter.alertDetails[position]?.aLERTTYPEID.toString()=="24") {
                        holder.layoutNearByFuel.visibility = View.VISIBLE
                        holder.textNearBy.text = adapter.context.resources.getString(
                            R.string.show_charging_history
                        )
                    }else{
                        holder.layoutNearByFuel.visibility = View.GONE
                    }
                }
            }
            "16" -> {
                // The nearby row with the near_fuel_station text is shown only when
                // validateLowFuelHour returns a non-null, non-empty string for the alert date, and
                // aLERTDATE must be non-null here too. Type 37 below repeats this branch exactly.
                if (adapter.viewModel.validateLowFuelHour(adapter.alertDetails[position]?.aLERTDATE!!)!=null &&adapter.viewModel.validateLowFuelHour(adapter.alertDetails[position]?.aLERTDATE!!)!="") {
                    holder.layoutNearByFuel.visibility = View.VISIBLE
                    holder.textNearBy.text = adapter.context.resources.getString(
                        R.string.near_fuel_station
                    )
                } else {
                    holder.layoutNearByFuel.visibility = View.GONE
                }
                holder.imageAlertType.setImageResource(R.drawable.low_fuel_selected_history)

            }
            "37" -> {
                if (adapter.viewModel.validateLowFuelHour(adapter.alertDetails[position]?.aLERTDATE!!)!=null &&adapter.viewModel.validateLowFuelHour(adapter.alertDetails[position]?.aLERTDATE!!)!="") {
                    holder.layoutNearByFuel.visibility = View.VISIBLE
                    holder.textNearBy.text = adapter.context.resources.getString(
                        R.string.near_fuel_station
                    )
                } else {
                    holder.layoutNearByFuel.visibility = View.GONE
                }
                holder.imageAlertType.setImageResource(R.drawable.low_fuel_selected_history)
            }
            "25" ->
                if (adapter.screenName != "G3") {
                    // Outside G3, type 25 is handled the same way as 23 and 24.
                    holder.imageAlertType.setImageResource(R.drawable.charging_selected_history)
                    holder.layoutNearByFuel.visibility = View.GONE
                }else{
                    // On G3 the show_charging_history row appears for attribute CHARGEINTERRUPTED
                    // or CHARGESTOPPED and is hidden for any other attribute, including null.
                    holder.imageAlertType.setImageResource(R.drawable.ic_alert_charging_icon)
                    val attributeName=adapter.alertDetails[position]?.aTTRIBUTENAME
                    if (attributeName == "CHARGEINTERRUPTED" || attributeName == "CHARGESTOPPED") {
                        holder.textNearBy.text = adapter.context.resources.getString(
                            R.string.show_charging_history
                        )
                        holder.layoutNearByFuel.visibility = View.VISIBLE
                    } else {
                        holder.layoutNearByFuel.visibility = View.GONE
                    }
                }

            "28" -> {
                // Types 28, 38 and 4 and the eight-id group near the end tint the icon with
                // enabled_start_btn_color using SRC_IN. SRC_IN keeps the drawable's shape and
                // alpha and replaces its colours with that single colour.
                holder.imageAlertType.setImageResource(R.drawable.ic_low_battery_unselected_history)
                holder.imageAlertType.setColorFilter(
                    ContextCompat.getColor(
                        adapter.context,
                        R.color.enabled_start_btn_color
                    ), android.graphics.PorterDuff.Mode.SRC_IN
                )

                // Type 28 applies the same validateLowFuelHour test as types 16 and 37, but labels
                // the row near_charging_station.
                if (adapter.viewModel.validateLowFuelHour(adapter.alertDetails[position]?.aLERTDATE!!)!=null&&adapter.viewModel.validateLowFuelHour(adapter.alertDetails[position]?.aLERTDATE!!)!="") {
                    holder.layoutNearByFuel.visibility = View.VISIBLE
                    holder.textNearBy.text = adapter.context.resources.getString(
                        R.string.near_charging_station
                    )
                } else {
                    holder.layoutNearByFuel.visibility = View.GONE
                }

            }
            "38" -> {
                // Type 38 uses the same drawable as type 33 below, but only type 38 applies the
                // tint.
                holder.imageAlertType.setImageResource(R.drawable.ic_leadbattery_selected_history)
                holder.imageAlertType.setColorFilter(
                    ContextCompat.getColor(
                        adapter.context,
                        R.color.enabled_start_btn_color
                    ), android.graphics.PorterDuff.Mode.SRC_IN
                )

                holder.layoutNearByFuel.visibility = View.GONE
            }
            "1" -> {
                holder.imageAlertType.setImageResource(R.drawable.towaway_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "10" -> {
                holder.imageAlertType.setImageResource(R.drawable.ic_carunlocked_selectd)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "11" -> {
                holder.imageAlertType.setImageResource(R.drawable.geofence_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "2" -> {
                holder.imageAlertType.setImageResource(R.drawable.theft_selected_history)
                   holder.layoutNearByFuel.visibility = View.GONE
            }
            "4" -> {
                holder.imageAlertType.setImageResource(R.drawable.e_call_unselected_history)
                holder.imageAlertType.setColorFilter(
                    ContextCompat.getColor(
                        adapter.context,
                        R.color.enabled_start_btn_color
                    ), android.graphics.PorterDuff.Mode.SRC_IN
                )
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "3" -> {
                holder.imageAlertType.setImageResource(R.drawable.breakdown_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "12", "114" -> {
                // Some branches cover several ids: 12 and 114 here, 102 and 112 at the end, and
                // the eight ids that share the tinted ic_ac_history icon.
                holder.imageAlertType.setImageResource(R.drawable.parking_brake_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "15" -> {
                holder.imageAlertType.setImageResource(R.drawable.overspeeding_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "14" -> {
                holder.imageAlertType.setImageResource(R.drawable.safe_time_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "17" -> {
                holder.imageAlertType.setImageResource(R.drawable.guestuser_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "18" -> {
                holder.imageAlertType.setImageResource(R.drawable.server_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "32" -> {
                holder.imageAlertType.setImageResource(R.drawable.ic_valet_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "33" -> {
                holder.imageAlertType.setImageResource(R.drawable.ic_leadbattery_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "34" -> {
                holder.imageAlertType.setImageResource(R.drawable.contract_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "35" -> {
                holder.imageAlertType.setImageResource(R.drawable.lowrange_icon_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "36" -> {
                holder.imageAlertType.setImageResource(R.drawable.immobilizer_icon_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "31" -> {
                holder.imageAlertType.setImageResource(R.drawable.ic_alarm_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "39" -> {
                holder.imageAlertType.setImageResource(R.drawable.ic_upload_wallpaper_notification_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "13", "20", "21", "22", "26", "27", "29", "30" -> {
                holder.imageAlertType.setImageResource(R.drawable.ic_ac_history)
                holder.imageAlertType.setColorFilter(
                    ContextCompat.getColor(
                        adapter.context,
                        R.color.enabled_start_btn_color
                    ), android.graphics.PorterDuff.Mode.SRC_IN
                )
                holder.layoutNearByFuel.visibility = View.GONE
            }

            "99" -> {
                holder.imageAlertType.setImageResource(R.drawable.exclamation_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "8" -> {
                holder.imageAlertType.setImageResource(R.drawable.vehicle_lights_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "9" -> {
                holder.imageAlertType.setImageResource(R.drawable.hazard_lights_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "5" -> {
                holder.imageAlertType.setImageResource(R.drawable.trip_start_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "6" -> {
                holder.imageAlertType.setImageResource(R.drawable.trip_end_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "7" -> {
                holder.imageAlertType.setImageResource(R.drawable.seat_belt_selected_history)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "101" -> {
                holder.imageAlertType.setImageResource(R.drawable.ic_trunk_blue)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "103" -> {
                holder.imageAlertType.setImageResource(R.drawable.ic_horn_blue)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "104" -> {
                holder.imageAlertType.setImageResource(R.drawable.ic_sunroof_blue)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "106" -> {
                holder.imageAlertType.setImageResource(R.drawable.ic_rear_seat_monitoring_blue)
                holder.layoutNearByFuel.visibility = View.GONE
            }

            "109" -> {
                // Types 109 and 110 are the only ones that show the nearby row with no further
                // test. The adapter's listener receives the holder together with the chosen
                // package name through bindAlertType.
                holder.imageAlertType.setImageResource(R.drawable.ic_smartplaypro_notification)
                holder.layoutNearByFuel.visibility = View.VISIBLE
                // Type 109 uses the first entry of infotainmentApps and type 110 uses the second.
                // With a null or too short list the package name is null.
                adapter.listener.bindAlertType(adapter.infotainmentApps?.getOrNull(0)?.androidPackageName,holder)


            }
            "110" -> {
                holder.imageAlertType.setImageResource(R.drawable.ic_smartplaypro_sync_notification)
                holder.layoutNearByFuel.visibility = View.VISIBLE
                adapter.listener.bindAlertType(adapter.infotainmentApps?.getOrNull(1)?.androidPackageName,holder)
            }

            "108" -> {
                holder.imageAlertType.setImageResource(R.drawable.ic_alert_settings_notification)
                holder.layoutNearByFuel.visibility = View.GONE
            }
            "113" -> {
                holder.imageAlertType.setImageResource(R.drawable.campaign_details)
                // Types 113 and 115 hide the location views even if the earlier address check
                // showed them, and show the view-details action instead. Only these branches set
                // layoutViewDetails visible; it is hidden before the when for all other types.
                holder.textAlertLocation.visibility = View.GONE
                holder.textAlertLocationDescription.visibility = View.GONE
                holder.layoutNearByFuel.visibility = View.GONE
                holder.layoutViewDetails.visibility = View.VISIBLE
                holder.textViewDetails.visibility = View.VISIBLE
                holder.textViewDetails.text = adapter.context.resources.getString(R.string.view_details_notification)
            }
            "115"->{
                holder.imageAlertType.setImageResource(R.drawable.maintenance_detail)
                holder.textAlertLocation.visibility = View.GONE
                holder.textAlertLocationDescription.visibility = View.GONE
                holder.layoutNearByFuel.visibility = View.GONE
                holder.layoutViewDetails.visibility = View.VISIBLE
                holder.textViewDetails.visibility = View.VISIBLE
                holder.textViewDetails.text = adapter.context.resources.getString(R.string.view_details_notification)
            }
            "102", "112" -> {
                holder.imageAlertType.setImageResource(R.drawable.ic_power_window_blue)
                holder.layoutNearByFuel.visibility = View.GONE
            }

        }
        // The arrow listener is set last, on every bind, and replaces any listener left on this
        // holder by an earlier bind.
        holder.arrowImage.setOnClickListener(
            AlertDetailsClickListener(adapter, position, 1)
        )

    }
}
