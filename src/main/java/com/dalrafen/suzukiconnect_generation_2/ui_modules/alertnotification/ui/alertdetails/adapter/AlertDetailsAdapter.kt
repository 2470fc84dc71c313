/*
 * Renders alert history entries as RecyclerView rows, each showing a title and a description that
 * can collapse and expand. onCreateViewHolder inflates one row layout and wraps it in
 * AlertDetailViewHolder, which looks up the row's views once. onBindViewHolder fills those views
 * for one position. It then defers two steps until after layout: a check that collapses long
 * descriptions to two lines and wires the view/hide toggle, and an AlertDetailsBindRunnable that
 * fills in the rest of the row. Every toggle click also logs an analytics event tagged with the
 * screen name and, if present, the contract id.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alertdetails.AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alertdetails.AlertHistoryResponse.AlertHistoryData.InfotainmentAppDetail
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.AlertDetailsView
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alertdetails.AlertDetailsViewModel
import java.math.BigInteger
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

/**
 * Shows alert history rows with a collapsible description; row clicks for this adapter are handled
 * by AdapterRowClickListener with clickType 0.
 */
class AlertDetailsAdapter(
    val contractId: BigInteger?,
    val alertDetails: List<AlertHistoryDetail?>,
    val listener: AlertDetailsView,
    val context: Context,
    val infotainmentApps: List<InfotainmentAppDetail?>?,
    val viewModel: AlertDetailsViewModel,
    val screenName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Counts null entries too, so each list slot gets a row.
     */
    override fun getItemCount(): Int {
        return alertDetails.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AlertDetailViewHolder and
        // the adapter has a single view type.
        val alertDetail = holder as AlertDetailViewHolder
        alertDetail.textAlertType.text = alertDetails[position]?.aTTRIBUTEVALUE?.title
        Log.d("MESSAGE", "print title==${alertDetails[position]?.aTTRIBUTEVALUE?.title}=length=${alertDetails.size}")
        // Only the part of the message before "Location" is shown
        val messageList = alertDetails[position]?.aTTRIBUTEVALUE?.message?.split(
            "Location",
            ignoreCase = true,
            limit = 4
        )

        // Index 0 is the text before the first case-insensitive "Location", or the whole message
        // if there is no match. For example, "Low fuel. location: Pune" gives "Low fuel. ".
        val message = messageList?.get(0).toString()

        // Holders are recycled, so the toggle label and arrow are reset to the collapsed look
        // before the new row is measured.
        alertDetail.textViewDetails.text = context.getText(R.string.view_details)
        alertDetail.arrowImage.rotation = 0f
        alertDetail.textAlertTypeDescription.apply {
            text = message
            // Starts with no line limit so that lineCount, read after layout, counts the full text
            // rather than a two-line cap left over from a recycled row.
            maxLines = Integer.MAX_VALUE
            // Long descriptions are collapsed to two lines with a view/hide toggle
            post {
                if (lineCount > 2) {
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                    alertDetail.textViewDetails.visibility = View.VISIBLE
                    alertDetail.arrowImage.visibility = View.VISIBLE
                    alertDetail.layoutViewDetails.setOnClickListener {
                        // Every toggle click is logged, whether it expands or collapses.
                        // contract_id is added only when contractId is non-null.
                        val params = hashMapOf(
                            "alert_type_cta" to "1"
                        )
                        contractId?.let {
                            params["contract_id"] = it.toString()
                        }
                        params["screen_name"] = screenName
                        Analytics.logEvent(
                            "alert_history",
                            params
                        )
                        // maxLines serves as the expanded/collapsed flag. A value of 2 means
                        // collapsed, so the click expands the text, switches the label to hide,
                        // and turns the arrow to 180 degrees.
                        if (alertDetail.textAlertTypeDescription.maxLines == 2) {
                            alertDetail.textViewDetails.text = context.getText(R.string.hide_details)
                            alertDetail.arrowImage.rotation = 180f
                            alertDetail.textAlertTypeDescription.apply {
                                maxLines = Integer.MAX_VALUE
                            }
                        } else {
                            alertDetail.textViewDetails.text = context.getText(R.string.view_details)
                            alertDetail.arrowImage.rotation = 0f
                            alertDetail.textAlertTypeDescription.apply {
                                maxLines = 2
                            }
                        }
                    }
                } else {
                    // Text that fits in two lines needs no toggle, so the label and arrow are
                    // removed from the layout.
                    alertDetail.textViewDetails.visibility = View.GONE
                    alertDetail.arrowImage.visibility = View.GONE
                }
            }
        }
        // Date, location, icon and the row's actions (nearby help, view details) once laid out.
        alertDetail.textAlertTypeDescription.post(AlertDetailsBindRunnable(this, position, alertDetail))
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
     * only to get the right layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AlertDetailViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.alert_details_item,
                parent,
                false
            )
        )
    }

    /**
     * Declared inner, so it holds a reference to the adapter. Each view is found once here and
     * reused on every bind.
     */
    inner class AlertDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageAlertType: ImageView = itemView.findViewById(R.id.imageAlertTypeDetail)
        val textAlertType: TextView = itemView.findViewById(R.id.textAlertType)
        val textAlertTypeDescription: TextView = itemView.findViewById(R.id.textAlertTypeDescription)
        val textAlertLocation: TextView = itemView.findViewById(R.id.textAlertLocation)
        val textAlertLocationDescription: TextView = itemView.findViewById(R.id.textAlertLocationDescription)
        val textAlertDate: TextView = itemView.findViewById(R.id.textAlertDate)
        val textNearBy: TextView = itemView.findViewById(R.id.textNearBy)
        /**
         * Rotated to 0 degrees when collapsed and 180 degrees when expanded.
         */
        val arrowImage: ImageView = itemView.findViewById(R.id.iv_arrow)
        val layoutNearByFuel: RelativeLayout = itemView.findViewById(R.id.layoutNearByFuel)
        val layoutViewDetails: RelativeLayout = itemView.findViewById(R.id.layoutViewDetails)
        val textViewDetails: TextView = itemView.findViewById(R.id.textViewDetails)
    }

}
