/*
 * Binds alerts into rows of the NewDefaultAlertItemGuest layout. Each row shows its description, a
 * top icon chosen by alert code from default_alerts, a fixed tint color and the enable string as
 * its content description. Codes match array indices in a fixed order, and an unknown code leaves
 * the row without icons, so no tint is applied. Each bind also logs the alert code. The alerts
 * list is filled by callers, and this class never refreshes the rows itself.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.Alert
import com.dalrafen.suzukiconnect_generation_2.databinding.NewDefaultAlertItemGuestBinding

class GuestDefaultAlertAdapter(
    val context: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val alerts = ArrayList<Alert>()

    /**
     * Read once at construction and shared by all binds. Each known code reads a fixed index, and
     * -1 is returned for an entry that holds no resource.
     */
    val iconArray = context.resources.obtainTypedArray(R.array.default_alerts)

    override fun getItemCount(): Int = alerts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe because onCreateViewHolder only produces GuestAlertViewHolder.
        holder as GuestAlertViewHolder
        val binding = holder.binding
        binding.optionalAlertTv.text = alerts[position].ALERT_DESC
        // A null ALERT_CODE throws here, before any icon is set.
        val code = alerts[position].ALERT_CODE!!
        Log.i("MESSAGE", "setDefaultAlert" + code + "defaultAlertIv" + binding.optionalAlertTv)
        // The order is ECALL 0, BCALL 1, SVT 2, TOW_AWAY 3, IMMOBILIZER 4, LOWBATTGEN1 5. For
        // example, an alert coded "SVT" shows the resource at index 2.
        @Suppress("IMPLICIT_CAST_TO_ANY")
        when(code)
        {
            "ECALL"->{
                binding.optionalAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,iconArray.getResourceId(0,-1),0,0)
            }
            "BCALL"->{
                binding.optionalAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,iconArray.getResourceId(1,-1),0,0)
            }
            "SVT"->{
                binding.optionalAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,iconArray.getResourceId(2,-1),0,0)
            }
            "TOW_AWAY"->{
                binding.optionalAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,iconArray.getResourceId(3,-1),0,0)
            }
            "IMMOBILIZER"->{
                binding.optionalAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,iconArray.getResourceId(4,-1),0,0)
            }
            "LOWBATTGEN1"->{
                binding.optionalAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,iconArray.getResourceId(5,-1),0,0)
            }
            else->{
                // Explicit clearing prevents a recycled row from showing the previous alert's
                // icon.
                binding.optionalAlertTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            }

        }
        // Index 1 is the top drawable; an unlisted code clears the icons, so this is null and no
        // tint is applied.
        binding.optionalAlertTv.compoundDrawables[1]?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.enabled_start_btn_color),
            PorterDuff.Mode.SRC_IN
        )
        // The name suggests a code, but the value is the fixed enable string, the same for every
        // row.
        val alertCode = context.getString(R.string.enable)
        binding.constraintLayout.contentDescription = alertCode

    }

    /**
     * Inflates with the parent's context and attachToParent false, leaving attachment to
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GuestAlertViewHolder(
            NewDefaultAlertItemGuestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class GuestAlertViewHolder(val binding: NewDefaultAlertItemGuestBinding) :
        RecyclerView.ViewHolder(binding.root)

}
