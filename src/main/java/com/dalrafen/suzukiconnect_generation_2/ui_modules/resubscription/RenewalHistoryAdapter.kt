/*
 * Binds a list of renewal invoices into expandable RecyclerView rows. Each bind fills the dates,
 * amount and package label from one invoice, then shows either a download control or value2
 * depending on the invoice flag. Arrow and download taps go to SwitchClickListener and
 * AlertActionClickListener, together with this adapter. Expansion lives in two shared fields,
 * isExpanded and selectedPosition. Only onBindViewHolder reads them, through updateExpandedState,
 * so a change to them shows up only when rows are rebound.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.resubscription

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.TripSummaryBinding6
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.SwitchClickListener
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class RenewalHistoryAdapter(
    dashBoardActivity: DashBoardActivity,
    val invoices: List<VehicleDetailsResponse.Invoice>,
    val onInvoiceClickListener: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The activity serves as the Context for string resources and drawables, and the adapter keeps
     * it for its whole lifetime.
     */
    val context: Context = dashBoardActivity

    override fun getItemCount(): Int {
        return invoices.size
    }

    /**
     * When false, binding leaves each row's expansion views as they already are; when true, only
     * the row at selectedPosition is expanded.
     */
    var isExpanded = false
    var selectedPosition = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val invoice = invoices[position]
        with((holder as RenewalHistoryViewHolder).binding) {

            // The arrow tap is handed to SwitchClickListener with the holder, the bound position,
            // type 3 and this adapter.
            iconImage.setOnClickListener(SwitchClickListener(holder, position, 3, this@RenewalHistoryAdapter))
            var formattedDate = DateTimeUtils.toDisplayDate(invoice.renewalDate)
            value3.text = formattedDate
            val formattedString = invoice.packageName
            // A package name like "2 years" becomes the count plus a singular or plural word; a
            // name with no space, or whose first word is not a whole number, leaves label3 unchanged.
            if (formattedString != null && formattedString.contains(" ") && formattedString.substringBefore(" ").toIntOrNull() != null) {
                val parts = formattedString.split(" ").toTypedArray()

                // The guard above already proved that this first word parses, so toInt cannot
                // throw here.
                val years = parts[0].toInt()

                // For "1 year", years is 1 and the singular string is used; "2 years" or "0 years"
                // take the plural.
                val yearWord = if (years == 1) {
                    context.resources.getString(R.string.year)
                } else {
                    context.resources.getString(R.string.years)
                }

                val string = context.resources.getString(R.string.split_package_name)
                // The raw first word is formatted rather than years, so "02 years" shows "02" with
                // the plural word.
                val finalStr = java.lang.String.format(string, parts[0], yearWord)
                label3.text = finalStr
            }
            formattedDate = DateTimeUtils.toDisplayDate(invoice.endDate)
            label2.text = formattedDate
            formattedDate = DateTimeUtils.toDisplayDate(invoice.startDate)
            label4.text = formattedDate
            label1.text = invoice.amount
            // Only the exact string "Y" shows the download control; null, "N" or a lowercase "y"
            // show value2 instead.
            val isShow = invoice.invoiceYN == "Y"
            val download = value1
            val wifi = value2
            if (isShow) {
                download.visibility = View.VISIBLE
                // The download tap goes to AlertActionClickListener with type 15 and the whole
                // invoice.
                download.setOnClickListener(AlertActionClickListener(15, invoice, this@RenewalHistoryAdapter))

                wifi.visibility = View.GONE
            } else {
                wifi.visibility = View.VISIBLE
                download.visibility = View.GONE
            }

            // Check if any item is currently expanded
            if (isExpanded) {
                // Only the selected item stays expanded
                if (position != selectedPosition) {
                    updateExpandedState(this, false)
                } else {
                    updateExpandedState(this, true)
                }
            }

        }

    }

    /**
     * The parameter shadows the isExpanded field. Collapsing drops the right card's background,
     * hides the left card and points the arrow down; expanding reverses all three, using the
     * rounded background and the up arrow.
     */
    fun updateExpandedState(binding: TripSummaryBinding6, isExpanded: Boolean) {
        if (!isExpanded) {
            binding.rightCard.background = null
            binding.leftCard.visibility = View.GONE
            val img = ContextCompat.getDrawable(context, R.drawable.ic_arrow_down)
            binding.iconImage.setImageDrawable(img)


        } else {
            binding.leftCard.visibility = View.VISIBLE
            val bg = ContextCompat.getDrawable(context, R.drawable.bg_4_round_corner)
            binding.rightCard.background = bg
            val img = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up)
            binding.iconImage.setImageDrawable(img)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = TripSummaryBinding6.inflate(from, parent, false)
        return RenewalHistoryViewHolder(binding)
    }

    inner class RenewalHistoryViewHolder(val binding: TripSummaryBinding6) : RecyclerView.ViewHolder(binding.root)

}
