/*
 * Shows a list of alert message strings in a RecyclerView, with one TextView per row inflated from
 * pending_alert_list_item. A null list counts as empty. A null or empty string still takes a
 * position in the item count, but its row is hidden by setting the text view to GONE.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R

class AlertMessageAdapter(private val context: FragmentActivity, private val items: ArrayList<String>?) :
    RecyclerView.Adapter<AlertMessageAdapter.AlertViewHolder>() {

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.pending_alert_list_item, parent, false)
        return AlertViewHolder(view)
    }

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {

        val alertMsg = items?.get(position)
        // Visibility is set in both branches because a recycled holder keeps whatever visibility
        // the row it last showed had.
        if (alertMsg.isNullOrEmpty()) {
            holder.messageView.visibility = View.GONE
        } else {
            holder.messageView.visibility = View.VISIBLE
            holder.messageView.text = items?.get(position)
        }


    }

    inner class AlertViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageView: TextView = view.findViewById(R.id.alertMsg)
    }
}
