/*
 * Shows alerts as text rows, each with a top icon picked by alert code from the default_alerts
 * typed array and tinted with one fixed color. The six known codes map to array indices 0 through
 * 5, and any other code clears the row's icons and so gets no tint. Every row gets the same
 * content description, taken from the enable string. Callers fill alerts directly; the adapter
 * never triggers a refresh itself.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.Alert
import com.dalrafen.suzukiconnect_generation_2.databinding.DefaultAlertItemGuestBinding

class DefaultAlertAdapter(
    val context: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val alerts = ArrayList<Alert>()

    /**
     * Obtained once when the adapter is built and read by index on every bind. The -1 default
     * passed to getResourceId applies when an entry holds no resource.
     */
    val iconArray = context.resources.obtainTypedArray(R.array.default_alerts)

    override fun getItemCount(): Int = alerts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Always holds, since onCreateViewHolder only returns AlertViewHolder.
        holder as AlertViewHolder
        val binding = holder.binding
        binding.defaultAlertTv.text = alerts[position].ALERT_DESC
        // ALERT_CODE must be non-null, or !! throws. The mapping is ECALL to 0, BCALL to 1, SVT to
        // 2, TOW_AWAY to 3, IMMOBILIZER to 4 and LOWBATTGEN1 to 5.
        @Suppress("IMPLICIT_CAST_TO_ANY")
        when(alerts[position].ALERT_CODE!!)
        {
            "ECALL"->{
                binding.defaultAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,iconArray.getResourceId(0,-1),0,0)
            }
            "BCALL"->{
                binding.defaultAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,iconArray.getResourceId(1,-1),0,0)
            }
            "SVT"->{
                binding.defaultAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,iconArray.getResourceId(2,-1),0,0)
            }
            "TOW_AWAY"->{
                binding.defaultAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,iconArray.getResourceId(3,-1),0,0)
            }
            "IMMOBILIZER"->{
                binding.defaultAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,iconArray.getResourceId(4,-1),0,0)
            }
            "LOWBATTGEN1"->{
                binding.defaultAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,iconArray.getResourceId(5,-1),0,0)
            }
            else->{
                // Clearing the icons matters for recycled rows, which would otherwise keep the
                // icon of the alert they showed before.
                binding.defaultAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            }

        }
        // Tints the top icon; skipped when no top drawable is set, as for an unlisted code.
        binding.defaultAlertTv.compoundDrawables[1]?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.enabled_start_btn_color),
                        PorterDuff.Mode.SRC_IN
        )
        // This value comes from a fixed string, so it is identical for every alert regardless of
        // its code.
        val alertCode = context.getString(R.string.enable)
        binding.alertRootLayout.contentDescription = alertCode

    }

    /**
     * Inflates the item binding with the parent's context without attaching it; RecyclerView adds
     * the root view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AlertViewHolder(
            DefaultAlertItemGuestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class AlertViewHolder(val binding: DefaultAlertItemGuestBinding) :
        RecyclerView.ViewHolder(binding.root)
}
