/*
 * Shows a list of vehicle records as cards in a RecyclerView, one VehicleDetails per row. Each row
 * shows the brand code, the VRN text and, for non-primary vehicles, a shortened owner first name.
 * It also sets a background that is highlighted when the row's CONTRACT_ID matches
 * selectedVehicle, and an image loaded from the vehicle's image URL. Card taps go to a
 * ClickDispatcher built with code 4, this adapter and the row's vehicle. Callers change vehicles
 * and selectedVehicle directly, and nothing shown here refreshes the rows after such a change.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment.InfotainmentVehicleData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.util.compressor.loadFileImage

class VehicleListAdapter(
    val context: FragmentActivity?,
    val vehicleOnClickListener: VehicleClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must stay non-null while the adapter is attached, because getItemCount and onBindViewHolder
     * both dereference it with !!.
     */
    var vehicles: ArrayList<InfotainmentVehicleData.VehicleDetails>? = ArrayList()
    /**
     * Compared by CONTRACT_ID, not by identity; when null, no card is highlighted.
     */
    var selectedVehicle: InfotainmentVehicleData.VehicleDetails? = null

    override fun getItemCount(): Int {
        return vehicles?.size!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.i("MESSAGE", "onBindViewHolder : position : $position")
        val vehicle = vehicles!![position]
        // The cast always holds because onCreateViewHolder only ever creates VehicleViewHolder.
        holder as VehicleViewHolder
        holder.brandText.text = vehicle.brandCode
        holder.vrnText.text = vehicle.VRN

        // A fresh listener is attached on every bind, so a recycled card carries the vehicle of
        // its current position rather than the one it showed before.
        holder.cardLayout.setOnClickListener(ClickDispatcher(4, this, vehicle))
        // Both branches set visibility explicitly, because a recycled card may still have the
        // owner row hidden or shown from an earlier vehicle.
        if (vehicle.isPrimary) {
            holder.ownerLabel.visibility = View.GONE
            holder.ownerValueText.visibility = View.GONE
        } else {
            holder.ownerLabel.visibility = View.VISIBLE
            holder.ownerValueText.visibility = View.VISIBLE

            // Show only the first name, shortened to fit the card
            var customerName = vehicle.P_CUSTOMER_NAME
            // Keeps the text before the first space. A name with no space, or a null name, passes
            // through unchanged.
            customerName = if (customerName != null&&customerName.contains(" ")) {
                customerName.split(" ")[0]
            } else customerName
            // A first name longer than 20 characters becomes its first 17 characters plus "...",
            // which is 20 in total. For example, 25 characters become 17 + 3, while exactly 20
            // characters are kept as they are.
            customerName =
                if (customerName != null && customerName.length > 20)
                    customerName.substring(0, 17) + "..."
                else customerName
            holder.ownerValueText.text = customerName
        }

        // Every path sets a background, so a recycled card never keeps the highlight of a vehicle
        // it showed earlier.
        selectedVehicle?.let {
            holder.cardLayout.setBackgroundResource(
                if (vehicle.CONTRACT_ID == it.CONTRACT_ID)
                    R.drawable.profile_card_background_highlighted
                else
                    R.drawable.profile_card_background
            )
        } ?: holder.cardLayout.setBackgroundResource(R.drawable.profile_card_background)

        // Only the last card gets the dp_20 end margin, and every other card is reset to 0 because
        // holders move between positions. This path requires a non-null context, or the !! throws.
        if (position == itemCount - 1) {
            val layoutParams =
                holder.cardLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd =
                context?.resources?.getDimension(R.dimen.dp_20)?.toInt()!!
            holder.cardLayout.layoutParams = layoutParams
        } else {
            val layoutParams =
                holder.cardLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = 0
            holder.cardLayout.layoutParams = layoutParams
        }

        // The image is loaded only for a non-null URL whose text is not empty.
        vehicle.vehicleImageUrl?.toString()?.let {
            if (it.isNotEmpty()) {
                Log.i(
                    "MESSAGE",
                    "VRN && vehicleImageUrl ---->" + vehicle.VRN + "---" + vehicle.vehicleImageUrl
                )
                if (context != null) {
                    loadFileImage(context, holder.carImage, it.toString())
                } else {
                    holder.carImage.setImageDrawable(
                        context?.resources?.getDrawable(
                            R.drawable.connect_screen_profile_default,
                            context?.theme
                        )
                    )
                }
            }
        }
    }

    /**
     * Inflates vehicle_item against the parent for its layout params, but does not attach it;
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VehicleViewHolder(
            LayoutInflater.from(context).inflate(R.layout.vehicle_item, parent, false)
        )
    }

    /**
     * Looks up each child view once, when the holder is created, so binding does not search the
     * view tree again.
     */
    inner class VehicleViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        val cardLayout = rootView.findViewById<ConstraintLayout>(R.id.card_main)
        val modelLayout = rootView.findViewById<ConstraintLayout>(R.id.model_cl)
        val brandText = rootView.findViewById<TextView>(R.id.model_tv)
        val vrnText = rootView.findViewById<TextView>(R.id.model_info_tv)
        val carImage = rootView.findViewById<ImageView>(R.id.car_iv)
        val ownerLabel = rootView.findViewById<TextView>(R.id.owner_tv)
        val ownerValueText = rootView.findViewById<TextView>(R.id.owner_value_tv)
    }
}
