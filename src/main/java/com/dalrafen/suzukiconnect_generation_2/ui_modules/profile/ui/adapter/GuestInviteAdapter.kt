/*
 * Renders one invite card per secondary vehicle. The card text comes from a string resource filled
 * with the vehicle's brand code and the customer's shortened name. The image is either a rounded
 * picture loaded from the vehicle URL or a bundled default drawable. Each card gets deny and
 * accept listeners built from this adapter, the row position and the shortened name. The card at
 * the final position also gets an extra end margin.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileVehicleDetails
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AlertDetailsItemListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.SwitchClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileCallbacks
import com.dalrafen.suzukiconnect_generation_2.util.Logger
import com.dalrafen.suzukiconnect_generation_2.util.compressor.loadRoundedImage

class GuestInviteAdapter(
    val vehicles: List<ProfileVehicleDetails.SecondaryVehicleData>,
    val context: Context,
    val navigator: ProfileCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return vehicles.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GuestInviteViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_profile_guest_user_invites, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a GuestInviteViewHolder for every view
        // type.
        var guestInviteViewHolder = holder as GuestInviteAdapter.GuestInviteViewHolder
        Logger.i("total count : ${itemCount}, index : ${position}")

        if(vehicles.isNotEmpty()){

            // The !! throws when pCustomerName is null.
            var customerName = vehicles[position].pCustomerName!!
            // Takes the text before the first space, so "Ravi Kumar" becomes "Ravi"; a name with
            // no space is kept whole.
            customerName = customerName.split(" ")[0]

            if (customerName.contains(" ")){
                customerName = customerName.split(" ")[0]
            }

            // A 40-character name becomes its first 22 characters plus "...", 25 in all.
            if (customerName.length > 25){
                customerName = customerName.substring(0,22) +"..."
            }

            var inviteText = context.resources.getString(R.string.guest_invite_text)

            // Fills the resource's format specifiers in order, brandCode first and then the
            // shortened name.
            inviteText = String.format(inviteText, vehicles[position].brandCode, customerName)

            guestInviteViewHolder.inviteText.text = inviteText

            // Deny goes through SwitchClickListener with action 1, and accept goes through
            // AlertDetailsItemListener with action 2. Both receive the same position and shortened
            // name.
            val denyAction = SwitchClickListener(this, position, customerName, 1)

            guestInviteViewHolder.denyButton.setOnClickListener(denyAction)

            val acceptAction = AlertDetailsItemListener(this, position, customerName, 2)

            guestInviteViewHolder.acceptButton.setOnClickListener(acceptAction)

            var imgPath:String? = vehicles[position].vehicleImageUrl

            // Null and empty URLs both fall back to the default drawable, and loadRoundedImage is
            // not called for them.
            if (!imgPath.isNullOrEmpty()){
                loadRoundedImage(context, guestInviteViewHolder.carImage, imgPath)
            }else{
                guestInviteViewHolder.carImage.setImageDrawable(
                    context.resources.getDrawable(R.drawable.connect_screen_profile_default, context.theme)
                )
            }

        }

        // itemCount equals vehicles.size, so this branch runs only for the final row. getDimension
        // returns pixels as a float, and toInt truncates it.
        if (position == (itemCount -1)) {
            val cardLayoutParams =
                guestInviteViewHolder.cardLayout.layoutParams as ViewGroup.MarginLayoutParams
            cardLayoutParams.marginEnd = context.resources.getDimension(R.dimen.dp_20).toInt()
            guestInviteViewHolder.cardLayout.layoutParams = cardLayoutParams

        }


    }

    inner class GuestInviteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cardLayout = itemView.findViewById<ConstraintLayout>(R.id.card_main)
        val inviteText = itemView.findViewById<TextView>(R.id.invite_text)
        val denyButton = itemView.findViewById<TextView>(R.id.deny)
        val acceptButton = itemView.findViewById<TextView>(R.id.accept)
        val carImage = itemView.findViewById<ImageView>(R.id.car_image)

    }


}
