/*
 * Shows vehicle health items as rows in a RecyclerView, each row built from a DualIconBinding
 * layout. ListAdapter compares each submitted list with the previous one using
 * HealthItemDiffCallback, then calls onBindViewHolder for the rows that changed. Binding sets the
 * status icon, the label colour, the label text and the resolution panel from one item, in that
 * order. A later step can overwrite what an earlier step set. The vehicleGeneration string picks
 * between the G3 drawables and colours and a second set; the constructor's context resolves all of
 * these resources.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthStatusResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.DualIconBinding

/**
 * vehicleGeneration is compared with "G3" exactly and case-sensitively, so any other value, such
 * as "g3" or "G2", takes the second drawable and colour set. The generation is fixed for the
 * adapter's lifetime, so changing it means building a new adapter.
 */
class HealthItemAdapter(
    private val context: Context,
    private val vehicleGeneration: String
) : ListAdapter<VehicleHealthStatusResponse.Result.Data.VEHICLEHEALTHSTATUS.HealthData.HealthItem,
        RecyclerView.ViewHolder>(HealthItemDiffCallback()) {

    private val items: MutableList<VehicleHealthStatusResponse.Result.Data.VEHICLEHEALTHSTATUS.HealthData.HealthItem> = mutableListOf()


    /**
     * Keeps the generated binding so onBindViewHolder can reach iconImage, labelText and
     * primaryIcon directly instead of looking views up on every bind.
     */
    inner class HealthViewHolder(val binding: DualIconBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * viewType is ignored because every row has the same layout. parent is passed so the layout
     * params resolve against the RecyclerView, and attachToParent is false because RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DualIconBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HealthViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast cannot fail while onCreateViewHolder returns only HealthViewHolder; adding a
        // second view type would need a check here.
        val viewHolder = holder as HealthViewHolder
        // getItem reads from the list last handed to submitList, so position refers to that list.
        val data = getItem(position)

        // Only sets the check icon when isHealthy is exactly true; null or false set the empty
        // drawable. Any non-null itemCode below replaces this icon again, so the check only
        // survives when itemCode is null.
        if (data.isHealthy == true) {
            viewHolder.binding.iconImage.setImageDrawable(
                context.getDrawable(R.drawable.ic_green_check)
            )
        } else {
            viewHolder.binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.empty_drawable)
            )
        }

        // Determine the correct icon based on the item code and set the corresponding resource ID
        data.itemCode?.let { code ->
            if (vehicleGeneration == "G3") {
                // Maps the item code to a G3 drawable by exact, case-sensitive string match. For
                // example, "TPMS" gives ic_icon_tpms_gen_three, while "tpms" falls to the else
                // branch. That branch sets empty_drawable, which also wipes any check icon set
                // above. Several codes share one drawable, such as "T-PKSW" and "T-EPBW" both
                // using ic_t_ecbw.
                val iconResId = when (code) {
                    "CK-ENGINE" -> R.drawable.ic_icon_ck_engine_bold_gen_three
                    "OIL-PRES" -> R.drawable.ic_icon_oil_press_gen_three
                    "CHARGE" -> R.drawable.ic_charge32_gen_three
                    "HOT-TEMP" -> R.drawable.ic_icon_hot_temp_gen_three
                    "EPS" -> R.drawable.ic_icon_eps_gen_three
                    "TM-FAIL" -> R.drawable.ic_icon_t_m_fail_gen_three
                    "AB" -> R.drawable.ic_airbag32_gen_three
                    "BRAKE" -> R.drawable.ic_brake_gen_three
                    "ABS" -> R.drawable.ic_abs_icon_gen_three
                    "ESP-ACT-WARN" -> R.drawable.ic_esp_icon_gen_three
                    "eCall" -> R.drawable.ic_icon_ecall_gen_three
                    "A-STOP FAIL" -> R.drawable.ic_icon_a_stop_fail_gen_three
                    "AVAS-OFF" -> R.drawable.avas_icon_gen_three
                    "AHB-W" -> R.drawable.ic_icon_lighting_gen_three
                    "EVHEV-SYS" -> R.drawable.ic_icon_ev_hev_sys_gen_three
                    "CNG" -> R.drawable.ic_icon_cng_gen_three
                    "ACC-FAIL" -> R.drawable.ic_icon_acc_fail_gen_three
                    "LKAS-FAIL" -> R.drawable.ic_icon_lkas_fail_gen_three
                    "EPS" -> R.drawable.ic_icon_eps_gen_three
                    "EPB" -> R.drawable.efb
                    "A-LEVELING" -> R.drawable.ic_icon_a_leveling_gen_three
                    "LED-H" -> R.drawable.ic_icon_ledheadlamp_gen_three
                    "GPF" -> R.drawable.ic_icon_gpf_gen_three
                    "DPF" -> R.drawable.ic_icon_gpf
                    "WATER-F" -> R.drawable.ic_icon_water_f
                    "4WD-FAIL" -> R.drawable.ic_wd_warning_light_gen_three
                    "A-STOP-FAIL" -> R.drawable.ic_icon_a_stop_fail_gen_three
                    "TPMS" -> R.drawable.ic_icon_tpms_gen_three
                    "AEB-OPERATE" -> R.drawable.ic_icon_aeb_operate_gen_three
                    "B-AEB" -> R.drawable.ic_icon_back_aeb
                    "LDW-OPERATE" -> R.drawable.ic_icon_ldw_operate_gen_three
                    "BSW" -> R.drawable.ic_icon_bsw_gen_three
                    "RCTA" -> R.drawable.ic_icon_rcta_off_gen_three
                    "BRAKE-ORNG" -> R.drawable.ic_brake_orng_gen_three
                    "SOS" -> R.drawable.ic_sos
                    "T-BRW" -> R.drawable.ic_t_brw
                    "T-ECBW" -> R.drawable.ic_t_brw
                    "T-LW" -> R.drawable.ic_t_lw
                    "T-OPW" -> R.drawable.ic_t_opw
                    "T-MIHW" -> R.drawable.ic_t_mihw
                    "T-WTPW" -> R.drawable.ic_t_wtpw
                    "T-ENGW" -> R.drawable.ic_t_engw_gen_three
                    "T-VSCW" -> R.drawable.ic_t_vscw_gen_three
                    "T-FSRS" -> R.drawable.ic_t_fsrs
                    "T-ABSW" -> R.drawable.ic_t_absw_gen_three
                    "T-EPSW" -> R.drawable.ic_t_epsw
                    "T-TIRW" -> R.drawable.ic_t_tirw
                    "T-AHSW" -> R.drawable.ic_t_ahsw
                    "T-CSOW" -> R.drawable.ic_t_csow
                    "T-GOSW" -> R.drawable.ic_t_gosw
                    "T-C_CW" -> R.drawable.ic_t_c_cw

                    "T-PKSW" -> R.drawable.ic_t_ecbw
                    "T-EPBW" -> R.drawable.ic_t_ecbw
                    "IMMOBI" -> R.drawable.immobilizer

                    "DMS-OFF" -> R.drawable.ic_dms_off
                    "SECURITY" -> R.drawable.ic_security_alarm
                    "CSR" -> R.drawable.ic_csr
                    "T-BOSW" -> R.drawable.ic_t_gosw

                    else -> R.drawable.empty_drawable  // Default icon for unmatched codes
                }
                // Set the icon using ContextCompat to fetch drawable from resources
                viewHolder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, iconResId)
                )
            } else {
                // Uses the same codes as the G3 table but the non-G3 drawables, e.g. "TPMS" gives
                // ic_icon_tpms. Some codes, such as "SOS", "EPB" and "WATER-F", resolve to the
                // same drawable in both tables. A code added to only one table shows an empty icon
                // on the other generation.
                val iconResId = when (code) {
                    "CK-ENGINE" -> R.drawable.ic_icon_ck_engine_bold
                    "OIL-PRES" -> R.drawable.ic_icon_oil_press
                    "CHARGE" -> R.drawable.ic_charge32
                    "HOT-TEMP" -> R.drawable.ic_icon_hot_temp
                    "EPS" -> R.drawable.ic_icon_eps
                    "TM-FAIL" -> R.drawable.ic_icon_t_m_fail
                    "AB" -> R.drawable.ic_airbag32
                    "BRAKE" -> R.drawable.ic_brake
                    "ABS" -> R.drawable.ic_abs_icon
                    "ESP-ACT-WARN" -> R.drawable.ic_esp_icon
                    "eCall" -> R.drawable.ic_icon_ecall
                    "A-STOP FAIL" -> R.drawable.ic_icon_a_stop_fail
                    "AVAS-OFF" -> R.drawable.ic_icon_avas_off
                    "AHB-W" -> R.drawable.ic_icon_lighting
                    "EVHEV-SYS" -> R.drawable.ic_icon_ev_hev_sys
                    "CNG" -> R.drawable.ic_icon_cng
                    "ACC-FAIL" -> R.drawable.ic_icon_acc_fail
                    "LKAS-FAIL" -> R.drawable.ic_icon_lkas_fail
                    "EPS" -> R.drawable.ic_icon_eps
                    "EPB" -> R.drawable.efb
                    "A-LEVELING" -> R.drawable.ic_icon_a_leveling
                    "LED-H" -> R.drawable.ic_icon_ledheadlamp
                    "GPF" -> R.drawable.ic_icon_gpf
                    "DPF" -> R.drawable.ic_icon_gpf
                    "WATER-F" -> R.drawable.ic_icon_water_f
                    "4WD-FAIL" -> R.drawable.ic_wd_warning_light
                    "A-STOP-FAIL" -> R.drawable.ic_icon_a_stop_fail
                    "TPMS" -> R.drawable.ic_icon_tpms
                    "AEB-OPERATE" -> R.drawable.ic_icon_aeb_operate
                    "B-AEB" -> R.drawable.ic_icon_back_aeb
                    "LDW-OPERATE" -> R.drawable.ic_icon_ldw_operate
                    "BSW" -> R.drawable.ic_icon_bsw
                    "RCTA" -> R.drawable.ic_icon_rcta_off
                    "BRAKE-ORNG" -> R.drawable.ic_brake_orng
                    "SOS" -> R.drawable.ic_sos
                    "T-BRW" -> R.drawable.ic_t_brw
                    "T-ECBW" -> R.drawable.ic_t_brw
                    "T-LW" -> R.drawable.ic_t_lw
                    "T-OPW" -> R.drawable.ic_t_opw
                    "T-MIHW" -> R.drawable.ic_t_mihw
                    "T-WTPW" -> R.drawable.ic_t_wtpw
                    "T-ENGW" -> R.drawable.ic_t_engw
                    "T-VSCW" -> R.drawable.ic_t_vscw
                    "T-FSRS" -> R.drawable.ic_t_fsrs
                    "T-ABSW" -> R.drawable.ic_t_absw
                    "T-EPSW" -> R.drawable.ic_t_epsw
                    "T-TIRW" -> R.drawable.ic_t_tirw
                    "T-AHSW" -> R.drawable.ic_t_ahsw
                    "T-CSOW" -> R.drawable.ic_t_csow
                    "T-GOSW" -> R.drawable.ic_t_gosw
                    "T-C_CW" -> R.drawable.ic_t_c_cw

                    "T-PKSW" -> R.drawable.ic_t_ecbw
                    "T-EPBW" -> R.drawable.ic_t_ecbw
                    "IMMOBI" -> R.drawable.immobilizer

                    "DMS-OFF" -> R.drawable.ic_dms_off
                    "SECURITY" -> R.drawable.ic_security_alarm
                    "CSR" -> R.drawable.ic_csr
                    "T-BOSW" -> R.drawable.ic_t_gosw

                    else -> R.drawable.empty_drawable  // Default icon for unmatched codes
                }
                // Set the icon using ContextCompat to fetch drawable from resources
                viewHolder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, iconResId)
                )
            }

            //For G3 only: highlight colour for warning codes
            if (vehicleGeneration == "G3") {
                // On G3, codes in this list colour the label with
                // pending_alert_highlight_gen_three and all other known or unknown codes use
                // healthCheck_abs_color_gen_three. For example, "T-LW" is highlighted here but not
                // on other generations, while "TPMS" uses the normal colour on both.
                viewHolder.binding.labelText.setTextColor(
                    if (code == "OIL-PRES" || code == "CHARGE" || code == "HOT-TEMP" || code == "AB" || code == "EPB" ||
                        code == "EVHEV-SYS" || code == "T-BRW" || code == "T-ECBW" || code == "T-LW" || code == "T-OPW" ||
                        code == "T-MIHW" || code == "T-WTPW" || code == "T-WTPW" || code == "T-FSRS" || code == "T-EPSW" ||
                        code == "SECURITY" || code == "CHARGE" || code == "BRAKE")
                        ContextCompat.getColor(context,R.color.pending_alert_highlight_gen_three) else
                        ContextCompat.getColor(context,R.color.healthCheck_abs_color_gen_three)
                )
            }else{
                // For other generations, only nine codes are highlighted: OIL-PRES, CHARGE,
                // HOT-TEMP, AB, EPB, EVHEV-SYS, BRAKE, T-BRW and T-ECBW. When itemCode is null,
                // neither colour branch runs, so the label keeps whatever colour the recycled view
                // already had.
                viewHolder.binding.labelText.setTextColor(
                    if (code == "OIL-PRES" || code == "CHARGE" || code == "HOT-TEMP" || code == "AB" || code == "EPB" || code == "EVHEV-SYS" ||
                        code == "BRAKE" || code == "T-BRW" || code == "T-ECBW") ContextCompat.getColor(context,R.color.pending_alert_highlight) else
                        ContextCompat.getColor(context,R.color.healthCheck_abs_color)
                )

            }
        }

        // Set the label text
        viewHolder.binding.labelText.text = data.name

        //if there is no resolution of problem,means there is no primary icon
        val bool = data.resolutionOfProblem.isNullOrEmpty()

        //setting the primary icon visibility
        viewHolder.binding.primaryIcon.apply {
            // A null or empty resolutionOfProblem hides the panel. rootLayout and titleText here
            // belong to the primaryIcon binding, reached through apply.
            if (bool) {
                // GONE rather than INVISIBLE, so a row without a resolution takes no space for the
                // panel.
                rootLayout.visibility = View.GONE
            } else {
                // Visibility is set on both paths because holders are recycled. A row that once
                // showed a panel would otherwise keep showing it for an item without a resolution.
                rootLayout.visibility = View.VISIBLE
                // The text is written only on this path. A hidden panel may still hold an earlier
                // item's text, but it is never shown.
                titleText.text = data.resolutionOfProblem
            }
        }
    }

    /**
     * ListAdapter calls areItemsTheSame first to pair old and new entries, then calls
     * areContentsTheSame only for the pairs that match.
     */
    class HealthItemDiffCallback : DiffUtil.ItemCallback<VehicleHealthStatusResponse.Result.Data.VEHICLEHEALTHSTATUS.HealthData.HealthItem>() {
        /**
         * Identity is name plus isHealthy. If an item keeps its name but isHealthy flips from
         * false to true, the diff treats it as one item removed and another inserted, not as the
         * same row changed.
         */
        override fun areItemsTheSame(
            oldItem: VehicleHealthStatusResponse.Result.Data.VEHICLEHEALTHSTATUS.HealthData.HealthItem,
            newItem: VehicleHealthStatusResponse.Result.Data.VEHICLEHEALTHSTATUS.HealthData.HealthItem
        ) =
            oldItem.name == newItem.name && oldItem.isHealthy == newItem.isHealthy


        /**
         * Only itemCode is compared, so a matched pair that differs only in resolutionOfProblem is
         * reported as unchanged. That row is then not rebound, and its panel keeps the old text.
         */
        override fun areContentsTheSame(
            oldItem: VehicleHealthStatusResponse.Result.Data.VEHICLEHEALTHSTATUS.HealthData.HealthItem,
            newItem: VehicleHealthStatusResponse.Result.Data.VEHICLEHEALTHSTATUS.HealthData.HealthItem
        ) =
           oldItem.itemCode == newItem.itemCode
    }
}
