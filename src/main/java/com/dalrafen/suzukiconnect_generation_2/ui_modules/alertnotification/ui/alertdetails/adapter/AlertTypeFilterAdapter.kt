/*
 * Lists a vehicle's alert types as rows with an icon and a label; four service codes are filtered
 * out once, when the adapter is built. Each bind sets the label from ALERTDESC, hides rows whose
 * alertSetting is -11, and attaches an AlertDetailsItemListener for the position. It then picks an
 * icon by description and styles the row through applyItemStyle as greyed (alertSetting 999),
 * selected or unselected. Selection comes from matching against selectedAlerts by description, so
 * whoever changes that list must notify the adapter before rows restyle. onCreateViewHolder fills
 * iconWidthPx, which the trip icons read during binding.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.LayoutImageLabelBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.AlertDetailsView
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * alerts is filtered into a new list at construction, so later changes to the list passed in never
 * reach the rows. vehicleModel is only compared with "G3", which changes the Remote A/C label and
 * the Charging icon.
 */
class AlertTypeFilterAdapter(
    activity: FragmentActivity,
    private val listener: AlertDetailsView,
    alerts: ArrayList<AlertCategoryDetailsResponse.Result.ALERTTYPELIST>,
    val vehicleModel: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The activity is kept as the context for resource lookups, so the adapter holds a reference
     * to it for its own lifetime.
     */
    private val context: Context = activity

    /**
     * Four alert codes are dropped before display: connected-service stop on/off and reject mode
     * on/off. The cast relies on filter returning an ArrayList, and positions and getItemCount are
     * indices into this filtered list, not into the list passed in.
     */
    val filteredAlerts: ArrayList<AlertCategoryDetailsResponse.Result.ALERTTYPELIST> =
        alerts.filter { !(it.aLERTCODE == "STOPPING_CONNECTED_SERVICE_ON" || it.aLERTCODE == "STOPPING_CONNECTED_SERVICE_OFF" || it.aLERTCODE == "REJECT_MODE_ON" || it.aLERTCODE == "REJECT_MODE_OFF") } as ArrayList<AlertCategoryDetailsResponse.Result.ALERTTYPELIST>

    /**
     * Starts empty and is never filled here, so with no other writer every row binds as unselected
     * or greyed.
     */
    val selectedAlerts = ArrayList<AlertCategoryDetailsResponse.Result.ALERTTYPELIST>()
    /**
     * Callback for selection changes. It is nullable and null by default, so callers must set it
     * to receive updates.
     */
    var onSelectionChanged: OnSelectionChangedListener? =
        null

    /** Told after each toggle: how many alerts are selected, of how many, and which was tapped. */
    interface OnSelectionChangedListener {
        fun onSelectionChanged(selectedCount: Int, totalCount: Int, selectedAlertName: String)
    }

    /**
     * Being inner gives the holder access to the adapter instance. It keeps the binding so that
     * binding code reaches label, image and layout directly.
     */
    inner class AlertItemViewHolder(val binding: LayoutImageLabelBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Counts the filtered list. For example, 10 alerts of which two carry REJECT_MODE_ON and
     * REJECT_MODE_OFF give 8 rows, and position 0 is the first alert kept.
     */
    override fun getItemCount(): Int = filteredAlerts.size

    /**
     * The steps run in a fixed order: label text, row visibility, AC Idle relabel, tag and click
     * listener, icon, then style. The style step must come last, since it sets isSelected and the
     * icon tint that earlier steps set in the same bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast always succeeds.
        val vh = holder as AlertItemViewHolder
        val binding = vh.binding

        // A null ALERTDESC leaves the label empty, since TextView shows null text as empty, and
        // that row also matches no icon branch.
        binding.label.text = filteredAlerts[position].aLERTDESC
        // On "G3" vehicles the remote A/C row is relabelled as climate control. The icon branch
        // below still keys on the original "Remote A/C" description.
        if (filteredAlerts[position].aLERTDESC == "Remote A/C") {
            // The model match is exact, so "g3" or "G3 " keeps the server's text.
            if (vehicleModel == "G3") {
                binding.label.setText(context.getString(R.string.climate_control))
            }
        }
        // An alertSetting of -11 hides the row's layout. Any other value makes it visible again,
        // so a recycled holder that was hidden is shown when rebound to another item.
        if (filteredAlerts[position].alertSetting == -11) {
            binding.layout.visibility = View.GONE
        } else {
            binding.layout.visibility = View.VISIBLE
        }

        // This check reads the label after it has been set, so it sees any replacement made above.
        // It maps the server's "AC Idle" wording to the localized string. The icon lookup further
        // down still switches on the raw ALERTDESC.
        if (binding.label.text.toString() == "AC Idle") {
            binding.label.setText(context.getString(R.string.ac_idling))
        }

        // Each bind resets the tag, selected state and click listener for the current position.
        // This matters because holders are reused for other rows.
        binding.layout.tag = position
        // Cleared here, then set again by applyItemStyle at the end of the bind; it ends up true
        // only for the selected style.
        binding.layout.isSelected = false

        // A new listener is created on every bind with this position captured, so it must be
        // rebound whenever positions shift.
        binding.layout.setOnClickListener(AlertDetailsItemListener(this, holder, position, 0))

        // Every branch sets the icon, and most tint it white. That tint is then overwritten by
        // applyItemStyle below, except for the Smartplay Pro items. A description with no branch
        // keeps whatever icon the recycled holder last showed.
        when (filteredAlerts[position].aLERTDESC) {
            "Contract" -> {
                // Each description must match the server text exactly; "contract" in lower case
                // matches no branch.
                binding.image.setImageResource(R.drawable.contract_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)

            }

            "Low Battery" -> {
                binding.image.setImageResource(R.drawable.ic_landing_lowbattery)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }
            "Charging" -> {
                // Only "G3" gets the charging alert icon; every other model, an empty string
                // included, uses charging_selected.
                if (vehicleModel == "G3") {
                    binding.image.setImageResource(R.drawable.ic_alert_charging_icon)
                } else {
                    binding.image.setImageResource(R.drawable.charging_selected)
                }
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Overspeeding" -> {
                binding.image.setImageResource(R.drawable.overspeeding_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Parking Brake" -> {
                binding.image.setImageResource(R.drawable.parking_brake_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Emergency" -> {
                binding.image.setImageResource(R.drawable.e_call_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Geofence" -> {
                binding.image.setImageResource(R.drawable.geofence_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Breakdown" -> {
                binding.image.setImageResource(R.drawable.breakdown_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Intrusion" -> {
                binding.image.setImageResource(R.drawable.theft_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Sun Roof" -> {
                binding.image.setImageResource(R.drawable.ic_notification_sunroof)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Seat Belt" -> {
                binding.image.setImageResource(R.drawable.seat_belt_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Alarm" -> {
                binding.image.setImageResource(R.drawable.ic_alarm_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Tow Away" -> {
                binding.image.setImageResource(R.drawable.towaway_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Horn" -> {
                binding.image.setImageResource(R.drawable.ic_notification_horn)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Headlights" -> {
                binding.image.setImageResource(R.drawable.vehicle_lights_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Campaign" -> {
                binding.image.setImageResource(R.drawable.filter_campaign_icon)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Maintenance" -> {
                binding.image.setImageResource(R.drawable.filter_maintenance_icon)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "A/C Idling" -> {
                // Shares ic_ac with "AC Idle" and "Remote A/C", so all three rows show the same
                // icon.
                binding.image.setImageResource(R.drawable.ic_ac)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Lead Battery" -> {
                binding.image.setImageResource(R.drawable.ic_leadbattery_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }


            "Smartplay Pro Sync" -> {
                // Icon keeps its own colours, so no tint is applied
                binding.image.setImageResource(R.drawable.ic_alert_smartplay_sync)
            }


            "AC Idle" -> {
                binding.image.setImageResource(R.drawable.ic_ac)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Trip Start" -> {
                binding.image.setImageResource(R.drawable.trip_start_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
                // Trip start and end icons get a fixed width, set in onCreateViewHolder. The width
                // is not reset for other descriptions, so a recycled holder can carry it over to
                // another icon.
                binding.image.layoutParams.width = iconWidthPx
                // Changing layoutParams directly needs requestLayout for the new width to take
                // effect.
                binding.image.requestLayout() // applies changes
            }

            "Trip End" -> {
                binding.image.setImageResource(R.drawable.trip_end_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
                // Trip End gets the same fixed width as Trip Start.
                binding.image.layoutParams.width = iconWidthPx
                binding.image.requestLayout() // applies changes
            }


            "Server" -> {
                binding.image.setImageResource(R.drawable.server_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Low Range" -> {
                binding.image.setImageResource(R.drawable.lowrange_icon)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Wallpaper" -> {
                binding.image.setImageResource(R.drawable.ic_notification_uploadwallpaper)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Car Unlocked" -> {
                binding.image.setImageResource(R.drawable.ic_carunlocked_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Safe Time" -> {
                binding.image.setImageResource(R.drawable.safe_time_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Rear Seat" -> {
                binding.image.setImageResource(R.drawable.ic_rear_seat_monitoring_blue)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Valet Alert" -> {
                binding.image.setImageResource(R.drawable.ic_valet_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Immobilizer" -> {
                binding.image.setImageResource(R.drawable.immobilizer_icon)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Trunk Unlocked" -> {
                binding.image.setImageResource(R.drawable.ic_notification_trunk)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Bonnet" -> {
                binding.image.setImageResource(R.drawable.ic_notification_hood)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Low Cng" -> {
                // Low Cng reuses the low fuel icon, so the two rows differ only by their labels.
                binding.image.setImageResource(R.drawable.low_fuel_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Low Fuel" -> {
                binding.image.setImageResource(R.drawable.low_fuel_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Power Window" -> {
                binding.image.setImageResource(R.drawable.ic_notification_powerwindow)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Lock Car" -> {
                // Lock Car reuses the icon of "Car Unlocked".
                binding.image.setImageResource(R.drawable.ic_carunlocked_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Remote A/C" -> {
                binding.image.setImageResource(R.drawable.ic_ac)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Alert Settings" -> {
                binding.image.setImageResource(R.drawable.ic_alert_settings_in_app_tray)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Guest User" -> {
                binding.image.setImageResource(R.drawable.guestuser_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }

            "Smartplay Pro" -> {
                // Icon keeps its own colours, so no tint is applied
                binding.image.setImageResource(R.drawable.ic_alert_smartplay)
            }

            "Hazard Lights" -> {
                binding.image.setImageResource(R.drawable.hazard_lights_selected)
                binding.image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            }
        }

        // An alertSetting of 999 marks an item that is shown greyed out whatever the selection
        // state. Any other value uses the selected or unselected style below.
        if (filteredAlerts[position].alertSetting != 999) {
            var isItemSelected = false
            for (i in selectedAlerts) {
                // Matching is by ALERTDESC, not by identity, so two items with the same
                // description both show as selected. An entry in selectedAlerts only counts when
                // its own ALERTSELECTEDID is 1.
                if (i.aLERTDESC == filteredAlerts[position].aLERTDESC && i.aLERTSELECTEDID == 1) {
                    isItemSelected = true
                    break
                }
            }

            // Both the stored entry and the bound item must have ALERTSELECTEDID of 1. A match on
            // description alone falls through to the unselected style.
            if (isItemSelected && filteredAlerts[position].aLERTSELECTEDID == 1) {
                // Selected style: the selected background, with label and icon both in
                // enabled_start_btn_color. Example: a stored Geofence entry with ALERTSELECTEDID 1
                // and a bound Geofence item with 1 land here, while the same bound item with 0
                // goes to the unselected style.
                applyItemStyle(
                    filteredAlerts[position].aLERTDESC,
                    holder,
                    true,
                    R.drawable.selected_optional_alert_item,
                    R.color.enabled_start_btn_color,
                    R.color.enabled_start_btn_color
                )

            } else {
                // Unselected style: the unselected background with a white label and a white icon
                // tint.
                applyItemStyle(
                    filteredAlerts[position].aLERTDESC,
                    holder,
                    false,
                    R.drawable.unselected_optional_alert_item,
                    R.color.white,
                    R.color.white
                )
            }
        } else {
            // Greyed style: the gray background, the label in darkTextColor and the icon tinted
            // alert_icon_gray_out. In the argument order, textColor comes before mColor, which is
            // the icon tint.
            applyItemStyle(
                filteredAlerts[position].aLERTDESC,
                holder,
                false,
                R.drawable.gray_alert_item,
                R.color.darkTextColor,
                R.color.alert_icon_gray_out
            )
        }

    }

    /**
     * Holds 40dp converted to pixels. It stays 0 until the first onCreateViewHolder call, which
     * always runs before any bind.
     */
    var iconWidthPx: Int = 0

    /**
     * There is a single view type, so viewType is not read and every holder is an
     * AlertItemViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // The parent is passed with attachToRoot false: the root gets the parent's layout params,
        // and RecyclerView attaches the view itself.
        val binding = LayoutImageLabelBinding.inflate(inflater, parent, false)
        // Recomputed on every view creation with the same result. It uses the adapter's context
        // rather than the parent's.
        iconWidthPx = Utility.dpToPx(40f, context)

        return AlertItemViewHolder(binding)
    }

    /**
     * Sets the selected flag, background, icon tint and label colour together, so a row's style
     * always comes from a single call. textColor and mColor are colour resource ids, and
     * emptyOrSelectedBg is a drawable id.
     */
    fun applyItemStyle(
        desc: String?,
        holder: AlertItemViewHolder,
        isSelected: Boolean,
        emptyOrSelectedBg: Int,
        textColor: Int,
        mColor: Int
    ) {
        val binding = holder.binding
        // This overrides the false set in onBindViewHolder; only the selected style passes true.
        binding.layout.isSelected = isSelected
        // The drawable is looked up again on every bind, so rows that are reused never share stale
        // state from a previous style.
        binding.layout.background = ContextCompat.getDrawable(context, emptyOrSelectedBg)
        // Both Smartplay Pro items keep their own colours, so the grey or white tint is skipped.
        // The first check alone already covers "Smartplay Pro Sync", because that string contains
        // "Smartplay Pro".
        if (desc?.contains("Smartplay Pro") != true && desc?.contains("Smartplay Pro Sync") != true) {
            // The two-argument getColor resolves the colour resource against the context's theme.
            var color = context.resources.getColor(mColor, context.theme)
            binding.image.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        }
        // The label colour is applied to every row, Smartplay Pro rows included; only the icon
        // tint is skipped for them.
        val color = context.resources.getColor(textColor, context.theme)
        binding.label.setTextColor(color)
    }
}
