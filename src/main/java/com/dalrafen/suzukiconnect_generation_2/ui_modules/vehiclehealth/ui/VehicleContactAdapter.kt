/*
 * Shows vehicle health contact entries, one text row each, from the contacts list passed in. Rows
 * of type 0 are shown disabled; rows of type 1 are enabled and get a click listener that carries
 * this adapter and the row's position.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthContactList
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterClickListener

/**
 * The contacts list is read directly by position, so changes to it only appear once the adapter is
 * notified.
 */
class VehicleContactAdapter(
    private val context: Context,
    val contacts: ArrayList<VehicleHealthContactList>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((String) -> Unit)? = null

    override fun getItemCount(): Int = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.vehicle_health_contact_number_text, parent, false)
        return ContactViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contact = contacts[position]
        with(holder as ContactViewHolder) {
            val textView = this.textView
            textView.text = contact.displayString
            // Types other than 0 and 1 leave the enabled state and the listener as the recycled
            // view last had them.
            when (contact.type) {
                0 -> textView.isEnabled = false
                1 -> {
                    textView.isEnabled = true
                    textView.setOnClickListener(
                        AdapterClickListener(this@VehicleContactAdapter, position, 9)
                    )
                }
            }
        }
    }

    /**
     * Looks up the contact TextView once per holder, so each bind reuses it.
     */
    inner class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.contact)
    }
}
