/*
 * Shows the vehicles list as a row of cards, filling each card from the AlertVehicle at its
 * position. Binding writes the entry's image URL into the shared vehicleImageUrl field and then
 * calls loadVehicleImage, which reads that field, so those two steps must stay in this order. Each
 * card click goes to an AlertActionClickListener built with this adapter and the holder.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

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
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.util.compressor.loadFileImage
import java.math.BigInteger

class AlertVehicleAdapter(
    activity: FragmentActivity?,
    val listener: AlertVehicleListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is null when the adapter is built with a null activity, and later steps branch on that.
     */
    private val context: Context? = activity
    var query = ""
    var placeholderText = ""
    val vehicles = ArrayList<AlertVehicle>()
    val secondaryVehicles =
        ArrayList<AlertCategoryDetailsResponse.VEHICLEDATA.SECONDARYVEHICLELIST>()
    var selectedId = BigInteger.valueOf(0)
    var sortOrder: AlertVehicle.AlertSettings? = null
    var vehicleImageUrl: String? = ""

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VehicleViewHolder
        // Together with getItemViewType returning the position, this keeps holders from being
        // reused across positions, so no state from another vehicle's bind carries over.
        viewHolder.setIsRecyclable(false)
        viewHolder.itemView.tag = position

        vehicles.let { vehicleItems ->
            if (vehicleItems.isNotEmpty() && position < vehicleItems.size) {
                viewHolder.cardMain.tag = position
                viewHolder.vehicleModelText.text = vehicleItems[position].brandCode
                viewHolder.vrnText.text = vehicleItems[position].vrn
                // INVISIBLE rather than GONE keeps the name row's space while it is hidden.
                viewHolder.primaryUserNameLayout.visibility = View.INVISIBLE


                // customerName may be null; a vehicle with a null name keeps the name layout
                // hidden and shows an empty name below.
                if (vehicleItems[position].customerName?.isNotEmpty() == true) {
                    viewHolder.primaryUserNameLayout.visibility = View.VISIBLE
                }

                // Only the first space-separated word is shown, so a name "first second" shows
                // "first". A null name gives empty text.
                val displayName = vehicleItems[position].customerName?.split(" ")
                viewHolder.primaryUserNameText.text = displayName?.get(0).orEmpty()
                // Only a selectedId of exactly 0 gets the plain background. A null or any other
                // value gets the highlighted one.
                if (vehicleItems[position].selectedId != null && vehicleItems[position].selectedId == 0) {
                    viewHolder.cardMain.setBackgroundResource(R.drawable.profile_card_background)
                } else {
                    viewHolder.cardMain.setBackgroundResource(R.drawable.profile_card_background_highlighted)
                }
                // The URL is stored in the shared field because loadVehicleImage takes only the
                // holder and reads the URL from there.
                vehicleImageUrl = vehicleItems[position].vehicleImageUrl.toString()

                loadVehicleImage(viewHolder)

            }
            // The last card gets an extra end margin
            if (position == itemCount - 1) {
                val params = viewHolder.cardMain.layoutParams as ViewGroup.MarginLayoutParams
                // getDimension gives pixels as a float, which is truncated to Int. The !! makes
                // this throw when the adapter has no context.
                params.marginEnd = context?.resources?.getDimension(R.dimen.dp_20)?.toInt()!!
                viewHolder.cardMain.layoutParams = params
            }

        }

        // This is set on each bind and replaces any earlier listener on this card.
        viewHolder.cardMain.setOnClickListener(AlertActionClickListener(0, this, viewHolder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VehicleViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.vehicle_card_info_holder, parent, false)
        )
    }

    /**
     * Only entries from vehicles are bound, so only they are counted; secondary vehicles get no
     * card.
     */
    override fun getItemCount() = vehicles.count()

    /**
     * Returning the position makes each position its own view type. onCreateViewHolder ignores the
     * type and inflates the same layout every time.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Looks up each card view once, when the holder is created.
     */
    inner class VehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardMain: ConstraintLayout = itemView.findViewById(R.id.card_main)
        val vehicleModelText: TextView = itemView.findViewById(R.id.vehicleModel)
        val vrnText: TextView = itemView.findViewById(R.id.vrn)
        val primaryUserNameLayout: ConstraintLayout =
            itemView.findViewById(R.id.primary_user_name_main)
        val primaryUserNameText: TextView = itemView.findViewById(R.id.primary_user_name)
        val carImage: ImageView = itemView.findViewById(R.id.car_image)
    }

    /**
     * Uses the URL stored by the latest bind. A non-empty URL is loaded only when a context
     * exists. An empty or null URL shows the default profile drawable, or clears the image when
     * there is no context.
     */
    fun loadVehicleImage(holder: VehicleViewHolder) {
        if (vehicleImageUrl.isNullOrEmpty().not()) {
            if (context != null) {
                loadFileImage(
                    context,
                    holder.carImage,
                    vehicleImageUrl.orEmpty(),
                )
            }
        } else {
            holder.carImage.setImageDrawable(
                context?.let {
                    it.resources?.getDrawable(
                        R.drawable.connect_screen_profile_default,
                        it.theme
                    )
                }
            )
        }
    }
}
