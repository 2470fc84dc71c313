/*
 * Renders ConnectFeature entries as rows, each an icon over a two-line heading. Only PARKING and
 * GENUINE_ACCESSORIES set an icon and heading; any other feature leaves the recycled row's
 * previous content in place. Each icon tap goes through AdapterRowClickListener with this adapter,
 * the row position and type 7.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterRowClickListener
import com.dalrafen.suzukiconnect_generation_2.util.constants.ConnectFeature

class ServiceListAdapter(
    activity: FragmentActivity?,
    val serviceHeadings: ArrayList<ConnectFeature>,
    val listener: ServicesListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable: if activity is null, getDrawable is skipped and setImageDrawable(null) clears the
     * icon.
     */
    val context: Context? = activity

    override fun getItemCount(): Int {
        return serviceHeadings.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ServiceViewHolder) {

            when (serviceHeadings[position]) {
                ConnectFeature.PARKING -> {
                    icon.setImageDrawable(context?.getDrawable(R.drawable.ic_parking_service))
                    // The embedded newline splits the heading across two lines; the text is fixed
                    // English, not a string resource.
                    heading.text = "Parking\nBooking"
                }

                ConnectFeature.GENUINE_ACCESSORIES -> {
                    icon.setImageDrawable(context?.getDrawable(R.drawable.ic_genuine_accessories))
                    heading.text = "Genuine\nAccessories"
                }

                else -> {}
            }

            icon.setOnClickListener(AdapterRowClickListener(this@ServiceListAdapter, position, 7))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.service_item, parent, false))
    }

    inner class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        val icon = view.findViewById<ImageView>(R.id.service_tem_icon)
        val heading = view.findViewById<TextView>(R.id.service_heading)
    }
}
