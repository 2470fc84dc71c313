/*
 * Shows a fixed list of phone number strings as RecyclerView rows. Each row inflates the
 * contact-number layout, and its view holder finds the number TextView once. Binding writes the
 * string at that position and attaches a row click listener built from the adapter and that
 * position.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterRowClickListener

/**
 * The phone numbers of the call dialog (layout_dialog_call); a tapped number goes to
 * [callSelectedListener], which dials it.
 */
class CallListAdapter(private val context: Context?, val callList: List<String>) :
    RecyclerView.Adapter<CallListAdapter.CallViewHolder>() {

    var callSelectedListener: ((String) -> Unit)? = null

    /**
     * Inflation uses the given context when there is one, else the parent's, so a null context
     * still works.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallViewHolder =
        CallViewHolder(
            LayoutInflater.from(context ?: parent.context)
                .inflate(R.layout.vehicle_health_contact_number_text, parent, false)
        )

    override fun onBindViewHolder(holder: CallViewHolder, position: Int) {
        holder.number.text = callList[position]
        // A new listener on every bind keeps a recycled row tied to its current position.
        holder.itemView.setOnClickListener(AdapterRowClickListener(this, position, 1))
    }

    override fun getItemCount(): Int = callList.size

    class CallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val number: TextView = itemView.findViewById(R.id.contact)
    }
}
