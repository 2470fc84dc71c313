/*
 * Shows one card per AlertVehicle in a horizontal list. updateVehicleList replaces the items and
 * records the selected contract. onBindViewHolder fills each card and attaches an
 * AlertActionClickListener, and loadVehicleImage draws the card's picture. Each position is its
 * own view type and holders are marked not recyclable, so a holder is not reused for another row.
 * imageUrl is a single adapter field overwritten on every bind, so loadVehicleImage must run right
 * after it is set to show the matching vehicle.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter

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
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertVehicle
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.AlertDetailsView
import com.dalrafen.suzukiconnect_generation_2.util.compressor.loadFileImage
import java.math.BigInteger

class VehicleCardAdapter(activity: FragmentActivity,
                         val callback: AlertDetailsView
                         ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This context is used for inflating layouts, reading resources and loading images.
     */
    val context: Context = activity
    val items = ArrayList<AlertVehicle>()
    var selectedAlertSettings: AlertVehicle.AlertSettings? = null
    var selectedVehicleInfo = ""
    var selectedDeviceType = ""
    /**
     * Set by updateVehicleList; it is not read inside this adapter.
     */
    var selectedContractId: BigInteger? = null
    var imageUrl = ""

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes every row a distinct view type, so RecyclerView never hands
        // one row's holder to another position.
        return position
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vehicleCardViewHolder = holder as VehicleCardViewHolder
        val itemList = items
        // Marking the holder not recyclable keeps it out of the reuse pool, together with the
        // per-position view type.
        vehicleCardViewHolder.setIsRecyclable(false)
        // The tag on both the item view and the card lets click code recover the row index.
        vehicleCardViewHolder.itemView.tag = position

        if (itemList.isNotEmpty()) {
            // This guard skips filling the card when the position is past the list, but the margin
            // and click listener below still apply.
            if (position < itemList.size) {
                vehicleCardViewHolder.cardMain.tag = position
                vehicleCardViewHolder.vehicleModel.text = itemList[position].brandCode
                vehicleCardViewHolder.vehicleRegistrationNumber.setText(itemList[position].vrn)
                // The layout is hidden at the start of every bind and shown only for a non-empty
                // name, so the space stays reserved either way.
                vehicleCardViewHolder.primaryUserLayout.visibility = View.INVISIBLE

                // The layout stays INVISIBLE (space kept) when the name is null or empty.
                if (!itemList[position].customerName.isNullOrEmpty()) {
                    vehicleCardViewHolder.primaryUserLayout.visibility = View.VISIBLE
                }

                // Only the first word of the customer name is shown
                val customerName = itemList[position].customerName.orEmpty().split(" ")
                // Splitting on a single space turns "First Last" into "First". A null or empty
                // name splits to [""], so index 0 always exists.
                vehicleCardViewHolder.primaryUserName.setText(customerName[0])

                // A selectedId of 0 gets the plain background; any other value gets the
                // highlighted one.
                val isShared = itemList[position].selectedId
                if(isShared == 0)
                {
                    vehicleCardViewHolder.cardMain.setBackgroundResource(R.drawable.profile_card_background)
                }
                else
                {
                    vehicleCardViewHolder.cardMain.setBackgroundResource(R.drawable.profile_card_background_highlighted)
                }


                // The URL is stored on the adapter because loadVehicleImage reads the field rather
                // than taking a parameter.
                imageUrl = itemList[position].vehicleImageUrl.toString()
                loadVehicleImage(vehicleCardViewHolder)

            }
        }
        // Only the last card gets the dp_20 end margin, leaving space after the final card. The
        // other cards keep the margin from their layout.
        if(position == itemCount-1)
        {
            val params = vehicleCardViewHolder.cardMain.layoutParams as ViewGroup.MarginLayoutParams
            // getDimension returns pixels as a float, and toInt drops the fraction.
            params.marginEnd = context.resources?.getDimension(R.dimen.dp_20)!!.toInt()
            vehicleCardViewHolder.cardMain.layoutParams = params
        }

        // Click type 1 gives the listener this adapter and the holder, so it can read the tags set
        // above.
        vehicleCardViewHolder.cardMain.setOnClickListener(AlertActionClickListener(1, this, vehicleCardViewHolder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VehicleCardViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.vehicle_card_info_holder,
                parent, false
            )
        )
    }

    /** Shows [vehicles] with [selectedId] as the chosen contract. */
    fun updateVehicleList(selectedId: BigInteger, vehicles: List<AlertVehicle>) {
        selectedContractId = selectedId
        // The vehicles are copied, so later changes to the caller's list do not alter items.
        val shown = ArrayList(vehicles)
        items.clear()
        items.addAll(shown)
        // This rebinds every card, which also reapplies the highlight and the last-card margin.
        notifyDataSetChanged()
    }

    fun loadVehicleImage(vehicleCardViewHolder: VehicleCardViewHolder){
        // An empty URL falls back to the bundled default profile image.
        if (imageUrl.isNotEmpty()){
            loadFileImage(context, vehicleCardViewHolder.carImage,imageUrl)
        }else{
            vehicleCardViewHolder.carImage.setImageDrawable(context.resources.getDrawable(R.drawable.connect_screen_profile_default, context.theme))
        }
    }

    /**
     * Each holder looks up its card's views once, when it is created.
     */
    inner class VehicleCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardMain: ConstraintLayout = itemView.findViewById(R.id.card_main)
        val vehicleModel: TextView = itemView.findViewById(R.id.vehicleModel)
        val vehicleRegistrationNumber: TextView = itemView.findViewById(R.id.vrn)
        val primaryUserLayout: ConstraintLayout = itemView.findViewById(R.id.primary_user_name_main)
        val primaryUserName: TextView = itemView.findViewById(R.id.primary_user_name)
        val carImage: ImageView = itemView.findViewById(R.id.car_image)

    }
}
