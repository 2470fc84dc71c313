/*
 * Fills one card per entry of vehicleList with the brand code, the registration text, the owner's
 * first name and a remote image. It highlights the card whose CONTRACT_ID matches selectedVehicle.
 * Callers set vehicleList and selectedVehicle directly, and the adapter reads both on every bind,
 * so the rows only change when RecyclerView rebinds them. Taps on a card send the bound item and
 * its position to listener.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader

/**
 * Binds vehicle cards for a horizontal list; the click listener is stored as VehicleClickListener.
 */
class VehicleListAdapter(activity: FragmentActivity?, clickListener: VehicleClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The activity is kept as a Context for inflating rows, reading the end-margin dimension and
     * loading images.
     */
    private val context: Context? = activity
    val listener: VehicleClickListener = clickListener
    /**
     * This list is public and mutable, and getItemCount and onBindViewHolder read it on each call;
     * a null value makes both throw.
     */
    var vehicleList: ArrayList<SettingVehicleData.VehicleDetails>? = ArrayList()
    /**
     * Cards are matched against this vehicle by CONTRACT_ID alone; while it is null, every card
     * gets the plain background.
     */
    var selectedVehicle: SettingVehicleData.VehicleDetails? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vehicleData = vehicleList!![position]

        // The cast holds because onCreateViewHolder only ever creates VehicleViewHolder.
        val viewHolder = holder as VehicleViewHolder

        viewHolder.modelText.text = vehicleData.brandCode

        viewHolder.modelInfoText.text = vehicleData.VRN

        // The lambda captures the position from this bind, not a live adapter position.
        viewHolder.cardMain.setOnClickListener {
            listener.onVehicleClicked(vehicleData, position)
        }

        // Only vehicles not marked primary show the owner, and a null isPrimary counts as not
        // primary.
        if (vehicleData.isPrimary == true) {
            viewHolder.ownerLabel.visibility = View.GONE
            viewHolder.ownerValueText.visibility = View.GONE
        } else {
            viewHolder.ownerLabel.visibility = View.VISIBLE
            viewHolder.ownerValueText.visibility = View.VISIBLE

            var ownerName = vehicleData.P_CUSTOMER_NAME
            // Only the text before the first space is kept, so "ABC DEF GHI" becomes "ABC"; null
            // passes through unchanged.
            ownerName =
                if (ownerName != null && ownerName.contains(" ")) ownerName.split(" ").first() else ownerName

            // Check if the length is greater than 20 and truncate if necessary
            ownerName = if (ownerName != null && ownerName.length > 20) {
                // A 25-character name becomes its first 17 characters plus "...", which is 20 in
                // total; a name of exactly 20 characters is left as it is.
                ownerName.substring(0, 17) + "..."
            } else {
                ownerName
            }
            viewHolder.ownerValueText.text = ownerName
        }

        // Every path sets a background because card views are recycled; without the
        // plain-background branches, a highlight from an earlier item would stay on the reused
        // card.
        if (selectedVehicle != null) {
            if (vehicleData.CONTRACT_ID == selectedVehicle?.CONTRACT_ID) {
                viewHolder.cardMain.setBackgroundResource(R.drawable.profile_card_background_highlighted)
            } else viewHolder.cardMain.setBackgroundResource(R.drawable.profile_card_background)
        } else viewHolder.cardMain.setBackgroundResource(R.drawable.profile_card_background)

        // Adjust end margin for the last item
        if (position == itemCount - 1) {
            // The margin is either set or reset on every bind, because a recycled card may still
            // carry the end margin it had as the last item.
            val layoutParams = viewHolder.cardMain.layoutParams as ViewGroup.MarginLayoutParams
            // Set the end margin for the last item
            layoutParams.marginEnd = context?.resources?.getDimension(R.dimen.dp_20)?.toInt()!!
            viewHolder.cardMain.layoutParams = layoutParams
        } else {
            // Reset margin for other items
            val layoutParams = viewHolder.cardMain.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = 0
            viewHolder.cardMain.layoutParams = layoutParams
        }

        val vehicleImageUrl = vehicleData.vehicleImageUrl

        // With a null or empty URL the ImageView is not touched, so it keeps whatever the view
        // showed before.
        if (vehicleImageUrl != null && vehicleImageUrl.toString().isNotEmpty()) {
            if (context != null) {
                // Loading is handed to ImageLoader with the URL converted to a string.
                ImageLoader.loadImage(
                    context,
                    viewHolder.carImage,
                    vehicleImageUrl.toString()
                )
            } else {
                viewHolder.carImage.setImageDrawable(
                    context?.resources?.getDrawable(
                        R.drawable.connect_screen_profile_default,
                        context?.theme
                    )
                )
            }
        }

    }

    /**
     * The row is inflated with attachToRoot false, because RecyclerView attaches the returned view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        VehicleViewHolder(
            LayoutInflater.from(context).inflate(R.layout.vehicle_item, parent, false)
        )

    override fun getItemCount() = vehicleList?.size!!

    /**
     * Each view is looked up once per holder, so binds avoid repeated findViewById calls.
     */
    inner class VehicleViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        val cardMain: ConstraintLayout = itemView.findViewById(R.id.card_main)
        val modelText: TextView = itemView.findViewById(R.id.model_tv)
        val modelInfoText: TextView = itemView.findViewById(R.id.model_info_tv)
        val carImage: ImageView = itemView.findViewById(R.id.car_iv)
        val ownerLabel: TextView = itemView.findViewById(R.id.owner_tv)
        val ownerValueText: TextView = itemView.findViewById(R.id.owner_value_tv)
    }
}
