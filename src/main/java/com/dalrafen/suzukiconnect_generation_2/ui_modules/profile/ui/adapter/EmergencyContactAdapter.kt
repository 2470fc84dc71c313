/*
 * Binds a fixed list of emergency contacts into profile rows. onCreateViewHolder inflates one row
 * layout, and onBindViewHolder fills the name and the prefixed mobile number and attaches a click
 * listener that carries the row position. The list is set at construction and nothing here
 * replaces it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.EmergencyContactDetails
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterRowClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileCallbacks

/**
 * Shows each emergency contact's first name and mobile number; taps go to
 * AdapterRowClickListener with action 3.
 */
class EmergencyContactAdapter(
    val contacts: List<EmergencyContactDetails>,
    val context: Context,
    val navigator: ProfileCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContactViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.layout_profile_emergency_contact_view, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a ContactViewHolder for every view
        // type.
        val contactView = holder as ContactViewHolder

        // RecyclerView binds only positions below getItemCount, so this check always passes when
        // reached.
        if (contacts.isNotEmpty()) {
            // The !! throws a NullPointerException, and the bind fails, when a contact has no
            // invitedName.
            var contactName: String = contacts[position].invitedName!!

            // Keeps the text before the first space, so "Mary Ann Lee" becomes "Mary".
            if (contactName.contains(" ")) {
                contactName = contactName.split(" ")[0]
            }
            // A name longer than 25 characters becomes its first 22 plus "...", which is exactly
            // 25 characters. A 30-character name ends up 25 long, and a 25-character name stays
            // whole.
            if (contactName.length > 25) {
                contactName = contactName.substring(0, 22) + "..."
            }
            contactView.contactName.text = contactName

            val mobileNumStr =
                context.resources.getString(R.string.mobile_number_prefix) + contacts[position].invitedMobileNumber
            contactView.mobileNumber.text = mobileNumStr

            // A new listener is built on every bind, so a recycled row's card always reports its
            // current position.
            val clickAction = AdapterRowClickListener(this, position, 3)

            contactView.cardLayout.setOnClickListener(clickAction)
        }

    }

    /**
     * Looks up the three views once per inflated row, so later binds reuse them instead of calling
     * findViewById again.
     */
    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contactName = itemView.findViewById<TextView>(R.id.contact_name)
        val mobileNumber = itemView.findViewById<TextView>(R.id.mobile_number)
        val cardLayout = itemView.findViewById<ConstraintLayout>(R.id.emergency_contact_cl)
    }

}
