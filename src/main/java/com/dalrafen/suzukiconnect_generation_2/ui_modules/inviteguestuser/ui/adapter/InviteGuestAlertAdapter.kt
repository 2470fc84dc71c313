/*
 * Shows a guest's optional alerts as a list of tappable tiles, each with a label, a top icon and a
 * colour scheme chosen from the alert's guest setting. onCreateViewHolder inflates an item
 * binding, and onBindViewHolder fills it from the alerts list. It sets the label, wires a click
 * that reports the row position to the supplied listener, picks the background, text colour and
 * icon tint for the off, disabled or enabled state, and calls setAlertIcon to pick the icon from a
 * typed array by alert code. The alerts list and vehicleModel are public state filled from
 * outside, and both are read afresh on every bind, so they must be set before rows are bound or
 * rebound.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter

import android.app.Activity
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.Alert
import com.dalrafen.suzukiconnect_generation_2.databinding.OptionalAlertItemGuestBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.OnPositionSelectedListener

/**
 * Adapter whose single view type is OptionalAlertViewHolder; the activity argument must be
 * non-null, since the class dereferences it while being constructed.
 */
class InviteGuestAlertAdapter(
    fragment: Fragment,
    context: FragmentActivity?,
    val optionalAlertClickListener: OnPositionSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The non-null assertion throws at construction when a null activity is passed, so resources
     * and colours are always available later in binding.
     */
    private val context: Activity = context!!
    /**
     * Read directly by getItemCount and onBindViewHolder; the adapter never notifies itself, so
     * after changing this list the caller must trigger a RecyclerView notify call for the rows to
     * update.
     */
    val alerts: ArrayList<Alert> = ArrayList<Alert>()
    /**
     * Compared with "G3" both in onBindViewHolder (label swap) and in setAlertIcon (charge and
     * wallpaper icons), so a change only shows on rows bound afterwards.
     */
    var vehicleModel: String? = null
    /**
     * Loaded once per adapter; setAlertIcon indexes it by position, from 0 up to 26, so the order
     * of entries in the array resource must match those indexes.
     */
    private val alertIcons: TypedArray = this.context.resources.obtainTypedArray(R.array.unselected_alerts)

    override fun getItemCount(): Int {
        return alerts.size
    }

    /**
     * The cast succeeds because onCreateViewHolder only ever creates OptionalAlertViewHolder.
     * Steps run in order: label, optional label override, click wiring, then one of three state
     * styles.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OptionalAlertViewHolder
        viewHolder.optionalAlertItemBinding.optionalAlertTv.text = alerts[position].ALERT_DESC
        // Example: an alert whose ALERT_DESC is "Remote A/C" on a "G3" vehicle shows the
        // climate_control string instead; on any other model, or for any other description,
        // ALERT_DESC is shown unchanged.
        if (alerts[position].ALERT_DESC == "Remote A/C" && vehicleModel == "G3") {
            val `val` = context.resources.getString(R.string.climate_control)
            viewHolder.optionalAlertItemBinding.optionalAlertTv.text = `val`
        }
        // The lambda captures the position given at bind time, so the listener receives that index
        // into alerts rather than a position looked up at the moment of the click.
        viewHolder.optionalAlertItemBinding.constraintLayout.setOnClickListener { optionalAlertClickListener.onPositionSelected(position) }
        // Guest setting: 0 = off, 999 = disabled, anything else (including null) = enabled
        if (alerts[position].DEFAULT_SETTING_GUEST == 0) {
            // Off state: white text and a white-tinted icon on the unselected background.
            viewHolder.optionalAlertItemBinding.constraintLayout.background =
                ContextCompat.getDrawable(context, R.drawable.unselected_optional_alert_item)
            viewHolder.optionalAlertItemBinding.optionalAlertTv.setTextColor(Color.WHITE)
            // ALERT_CODE is asserted non-null in every branch, so a null code throws here. The
            // icon has to be set before the tint below, because the tint reads back the drawable
            // this call installs.
            setAlertIcon(viewHolder.optionalAlertItemBinding.optionalAlertTv, alerts[position].ALERT_CODE!!)
            // Index 1 of compoundDrawables is the top drawable. It is null when setAlertIcon
            // cleared the drawables for an unknown code, and the safe call then skips tinting.
            // mutate() keeps the tint from spreading to other views that share the same drawable
            // state.
            viewHolder.optionalAlertItemBinding.optionalAlertTv.compoundDrawables[1]?.mutate()?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN
            )
            // Gives accessibility services the tile's state as text, matching the visual style
            // chosen in this branch.
            viewHolder.optionalAlertItemBinding.constraintLayout.contentDescription =
                context.getString(R.string.off)
        } else if (alerts[position].DEFAULT_SETTING_GUEST == 999) {
            // Disabled state (setting 999): the disabled background, with text and icon in
            // darkTextColor.
            viewHolder.optionalAlertItemBinding.constraintLayout.background = ContextCompat.getDrawable(
                context,
                R.drawable.disabled_optional_alert_item
            )
            viewHolder.optionalAlertItemBinding.optionalAlertTv.setTextColor(
                ContextCompat.getColor(context, R.color.darkTextColor)
            )
            setAlertIcon(viewHolder.optionalAlertItemBinding.optionalAlertTv, alerts[position].ALERT_CODE!!)
            viewHolder.optionalAlertItemBinding.optionalAlertTv.compoundDrawables[1]?.mutate()?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(
                    context, R.color.darkTextColor
                ), PorterDuff.Mode.SRC_IN
            )
            viewHolder.optionalAlertItemBinding.constraintLayout.contentDescription =
                context.getString(R.string.disable)
        } else {
            // Enabled state covers every other value, null included; for example, a setting of 1
            // lands here and gets the selected background with enabled_start_btn_color text and
            // icon.
            viewHolder.optionalAlertItemBinding.constraintLayout.background =
                ContextCompat.getDrawable(context, R.drawable.selected_optional_alert_item)
            viewHolder.optionalAlertItemBinding.optionalAlertTv.setTextColor(
                ContextCompat.getColor(context, R.color.enabled_start_btn_color)
            )
            setAlertIcon(viewHolder.optionalAlertItemBinding.optionalAlertTv, alerts[position].ALERT_CODE!!)
            viewHolder.optionalAlertItemBinding.optionalAlertTv.compoundDrawables[1]?.mutate()?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(
                    context, R.color.enabled_start_btn_color
                ), PorterDuff.Mode.SRC_IN
            )
            viewHolder.optionalAlertItemBinding.constraintLayout.contentDescription =
                context.getString(R.string.enable)
        }
    }

    /**
     * Maps an alert code to an icon index and sets it as the top compound drawable. Several codes
     * share one icon: LOWFUEL and LOWCNG use 11, all AC_ codes use 12, and PARKING_BRAKE_FTO_G3
     * reuses 7. A code not listed here clears the text view's drawables. A missing
     * array entry gives -1 through getResourceId's default.
     */
    private fun setAlertIcon(textView: TextView, alertCode: String) {
        // Only the top slot is ever filled; the other three arguments are 0, so no left, right or
        // bottom drawable. For WALLPAPER a "G3" vehicle gets index 26 and any other model 13;
        // CHARGE_STATUS, CHARGE_ON and CHARGE_OFF get 25 on "G3" and also 13 otherwise, so those
        // four codes share one icon on other models.
        when (alertCode) {
            "TRIP_START" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(0, -1),
                0,
                0
            )
            "TRIP_END" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(1, -1),
                0,
                0
            )
            "SBOFF" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(2, -1),
                0,
                0
            )
            "LIGHT_ON" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(3, -1),
                0,
                0
            )
            "HAZARD_LIGHT" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(4, -1),
                0,
                0
            )
            "CARLOCK" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(5, -1),
                0,
                0
            )
            "GEOFENCE" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(6, -1),
                0,
                0
            )
            "PARKING_BRAKE" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(7, -1),
                0,
                0
            )
            "ACIDLE" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(8, -1),
                0,
                0
            )
            "SVT_IG" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(9, -1),
                0,
                0
            )
            "OSPEED" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(10, -1),
                0,
                0
            )
            "LOWFUEL", "LOWCNG" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(11, -1),
                0,
                0
            )
            "AC_STATUS",
            "AC_TEMP_CHECK",
            "AC_END",
            "AC_START",
            "AC_DEFROST",
            "AC_SHDL",
            "AC_DEFOG" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(12, -1),
                0,
                0
            )
            "WALLPAPER" -> if (vehicleModel == "G3") textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(26, -1),
                0,
                0
            ) else textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(13, -1),
                0,
                0
            )
            "CHARGE_STATUS" -> if (vehicleModel == "G3") textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(25, -1),
                0,
                0
            ) else textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(13, -1),
                0,
                0
            )
            "CHARGE_OFF", "CHARGE_ON" -> if (vehicleModel == "G3") textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(25, -1),
                0,
                0
            ) else textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(13, -1),
                0,
                0
            )
            "LOWBATT" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(14, -1),
                0,
                0
            )
            "ALARM" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(15, -1),
                0,
                0
            )
            "VALET" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(16, -1),
                0,
                0
            )
            "BATTERY_STATUS" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(17, -1),
                0,
                0
            )
            "LOW_RANGE" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(18, -1),
                0,
                0
            )
            "TRUNKLOCK" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(19, -1),
                0,
                0
            )
            "POWERWINDOWCLOSE", "POWERWINDOWCLOSEFTOG3" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(20, -1),
                0,
                0
            )
            "HORN" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(21, -1),
                0,
                0
            )
            "SUN_ROOF" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(22, -1),
                0,
                0
            )
            "BONNET" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(23, -1),
                0,
                0
            )
            "REAR_SEAT" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(24, -1),
                0,
                0
            )
            "PARKING_BRAKE_FTO_G3" -> textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(7, -1),
                0,
                0
            )
            else -> textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * Inflates with the parent so the item's layout params are resolved, but with attachToRoot
     * false, because the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater =
            LayoutInflater.from(parent.context)
        val binding: OptionalAlertItemGuestBinding = OptionalAlertItemGuestBinding.inflate(layoutInflater, parent, false)
        return OptionalAlertViewHolder(binding)
    }

    /**
     * Holds the generated binding so binding reaches the text view and the clickable layout
     * without view lookups.
     */
    inner class OptionalAlertViewHolder(val optionalAlertItemBinding: OptionalAlertItemGuestBinding) :
        RecyclerView.ViewHolder(optionalAlertItemBinding.root)
}
