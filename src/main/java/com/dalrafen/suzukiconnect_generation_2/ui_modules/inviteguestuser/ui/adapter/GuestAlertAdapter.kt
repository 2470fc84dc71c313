/*
 * Shows the guest's optional alerts as a list of tappable rows, each a text label with an icon
 * above it. onBindViewHolder reads the row's Alert from alerts and sets its label. It then styles
 * the row by DEFAULT_SETTING_GUEST into an off, disabled or on look, and calls setAlertIcon to
 * place an icon taken from the unselected_alerts typed array by ALERT_CODE. The alerts list starts
 * empty and this class never adds to it, so rows appear only after other code fills it. Taps go
 * out only as positions through listener, and the adapter changes no alert's state itself.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter

import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.Alert
import com.dalrafen.suzukiconnect_generation_2.databinding.OptionalAlertItemGuestBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.OnPositionSelectedListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.AlertSettingsFragment

class GuestAlertAdapter(
    val baseFragment: BaseFragment<*, *>,
    val context: FragmentActivity,
    val listener: OnPositionSelectedListener,
    val vehicleModel: String

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declared nullable but created non-null, which the !! in onBindViewHolder and getItemCount
     * rely on; an entry's index here is the position handed to listener.
     */
    val alerts: ArrayList<Alert>? = ArrayList()

    /**
     * Read once when the adapter is built; setAlertIcon picks entries by fixed index, so the order
     * of items in unselected_alerts must match the indexes used there.
     */
    val alertIcons: TypedArray =
        context.resources.obtainTypedArray(R.array.unselected_alerts)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        val binding: OptionalAlertItemGuestBinding =
            OptionalAlertItemGuestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return AlertViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as AlertViewHolder).optionalAlertItemBinding.apply {
            // The description is the default label, and the check below replaces it in one case:
            // "Remote A/C" with vehicleModel "G3" shows the climate_control string, while the same
            // alert on any other model keeps its description.
            optionalAlertTv.text = alerts!![position].ALERT_DESC
            if (alerts[position].ALERT_DESC == "Remote A/C" && vehicleModel == "G3")
                optionalAlertTv.text =
                    context.resources.getString(R.string.climate_control)

            // The position is captured at bind time, so the listener receives the index the row
            // had when it was last bound.
            constraintLayout.setOnClickListener {
                listener.onPositionSelected(position)
            }

            // A value of 0 gives the off look: unselected background, white text and the icon as
            // set by setAlertIcon with no tint.
            if (alerts[position].DEFAULT_SETTING_GUEST == 0) {
                constraintLayout.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.unselected_optional_alert_item
                )
                optionalAlertTv.setTextColor(
                    Color.WHITE
                )
                alerts[position].ALERT_CODE?.let { setAlertIcon(optionalAlertTv, it) }
                constraintLayout.contentDescription = context.getString(R.string.off)
            } else {
                // 999 marks an alert that the guest cannot change
                val disabled = alerts[position].DEFAULT_SETTING_GUEST == 999
                // How a locked alert looks depends on the host. Inside AlertSettingsFragment it
                // gets the disabled background with dark text and a dark-tinted icon, while in any
                // other fragment it looks the same as an off row. The accessibility description is
                // the disable string in both cases.
                if (disabled) {
                    if (baseFragment is AlertSettingsFragment) {
                        constraintLayout.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.disabled_optional_alert_item
                        )
                        // Text and icon both use darkTextColor, so the label and its icon appear
                        // greyed out together.
                        optionalAlertTv.setTextColor(
                            ContextCompat.getColor(context, R.color.darkTextColor)
                        )
                        alerts[position].ALERT_CODE?.let { setAlertIcon(optionalAlertTv, it) }
                        // compoundDrawables[1] is the top drawable that setAlertIcon sets. If
                        // ALERT_CODE is null or has no match in the when, no top drawable may be
                        // set and the tint is skipped. The same applies to the tint in the
                        // enabled branch.
                        optionalAlertTv.compoundDrawables[1]?.setColorFilter(
                            PorterDuffColorFilter(
                                ContextCompat.getColor(context, R.color.darkTextColor),
                                PorterDuff.Mode.SRC_IN
                            )
                        )
                    }
                    else{
                        constraintLayout.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.unselected_optional_alert_item
                        )
                        optionalAlertTv.setTextColor(
                            Color.WHITE
                        )
                        alerts[position].ALERT_CODE?.let { setAlertIcon(optionalAlertTv, it) }
                    }
                    constraintLayout.contentDescription = context.getString(R.string.disable)
                } else {

                    // Any value other than 0 and 999, for example 1, gives the on look: selected
                    // background, enabled_start_btn_color text and an icon tinted to that colour.
                    constraintLayout.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.selected_optional_alert_item
                    )
                    optionalAlertTv.setTextColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
                    alerts[position].ALERT_CODE?.let { setAlertIcon(optionalAlertTv, it) }
                    // The tint is applied to a mutated copy of the drawable, so rows that share
                    // the same icon through the drawable cache do not pick up this colour.
                    optionalAlertTv.compoundDrawables[1]?.mutate()?.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(context, R.color.enabled_start_btn_color),
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    // Each branch sets its own content description, so the state is announced even
                    // where two looks share the same colours.
                    constraintLayout.contentDescription = context.getString(R.string.enable)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts every entry in alerts, so each Alert gets exactly one row.
        return alerts!!.size
    }

    // Sets the top drawable of the view to the icon for the given alert code
    fun setAlertIcon(view: TextView, value: String) {
        // Each branch sets only the top drawable, passing 0 for left, right and bottom so those
        // are cleared, and getResourceId returns -1 when the entry at that index is missing.
        // Several codes share one icon, and a code not listed here leaves the view's compound
        // drawables unchanged.
        when (value) {

            "TRIP_START" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(0, -1), 0, 0
            )
            "TRIP_END" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(1, -1), 0, 0
            )

            "SBOFF" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(2, -1), 0, 0
            )

            "LIGHT_ON" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(3, -1),
                0, 0
            )

            "HAZARD_LIGHT" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(4, -1),
                0, 0
            )

            "CARLOCK" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(5, -1), 0, 0
            )

            "GEOFENCE" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(6, -1),
                0, 0
            )

            "PARKING_BRAKE", "PARKING_BRAKE_FTO_G3",
            -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(7, -1), 0, 0
            )

            "ACIDLE" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(8, -1), 0, 0
            )

            "SVT_IG" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(9, -1), 0, 0
            )

            "OSPEED" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(10, -1), 0, 0
            )

            "LOWFUEL",
            "LOWCNG",
            -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(11, -1), 0, 0
            )

            "AC_DEFOG", "AC_START", "AC_END",
            "AC_TEMP_CHECK",
            "AC_STATUS",
            "AC_SHDL", "AC_DEFROST"
            -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(12, -1), 0, 0
            )

            "CHARGE_STATUS","CHARGE_ON",
            "CHARGE_OFF" -> {
                // The three charge codes switch icon by model: with vehicleModel "G3" they use
                // index 25, and with any other model they use index 13.
                if (vehicleModel == "G3")
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        alertIcons.getResourceId(25, -1), 0, 0
                    )
                else
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        alertIcons.getResourceId(13, -1), 0, 0
                    )
            }

            "LOWBATT" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(14, -1), 0, 0
            )

            "ALARM" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(15, -1), 0, 0
            )

            "VALET" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(16, -1), 0, 0
            )

            "BATTERY_STATUS" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(17, -1), 0, 0
            )

            "LOW_RANGE" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(18, -1), 0, 0
            )

            "TRUNKLOCK" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(19, -1), 0, 0
            )

            "POWERWINDOWCLOSE",
            "POWERWINDOWCLOSEFTOG3",
            -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(20, -1), 0, 0
            )

            "HORN" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(21, -1), 0, 0
            )

            "SUN_ROOF" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(22, -1), 0, 0
            )

            "BONNET" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(23, -1), 0, 0
            )

            "REAR_SEAT" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(24, -1), 0, 0
            )

            "WALLPAPER" -> view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                alertIcons.getResourceId(26, -1), 0, 0
            )
        }
    }

    /**
     * Holds the row binding so onBindViewHolder can reach optionalAlertTv and constraintLayout
     * without looking views up again.
     */
    inner class AlertViewHolder(itemBinding: OptionalAlertItemGuestBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val optionalAlertItemBinding = itemBinding
    }
}
