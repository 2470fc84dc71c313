/*
 * Lists guest users one row each, showing the first part of the name and a status chosen from
 * isVerified. A verified row shows the connected text and the indicator, plus a thumbnail loaded
 * from profilePic when that is set. Every other row shows the pending text and the show-code view.
 * Every row gets a show-code listener with action 4 and a card listener with action 2, each built
 * from this adapter and the position.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AdapterRowClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.ItemClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details.ProfileDetailsCallbacks
import com.dalrafen.suzukiconnect_generation_2.util.Logger
import com.dalrafen.suzukiconnect_generation_2.util.compressor.loadGuestUserThumbnail

class GuestUserAdapter(
    val guestUsers: List<VehicleDetailsResponse.GuestUserDetails>,
    val context: Context,
    val callback: ProfileDetailsCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return guestUsers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GuestUserViewHolder(
            LayoutInflater.from(context).inflate(R.layout.profile_details_guest_user_view,parent,false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a GuestUserViewHolder for every view
        // type.
        val guestUserHolder = holder as GuestUserViewHolder
        if (guestUsers.isNotEmpty()) {
            // The !! throws when invitedName is null. The steps below cut "Anna Maria" to "Anna",
            // then cut anything over 25 characters to 22 plus "...".
            var contactName: String = guestUsers[position].invitedName!!

            if (contactName.contains(" ")) {
                contactName = contactName.split(" ")[0]
            }
            if (contactName.length > 25) {
                contactName = contactName.substring(0, 22) + "..."
            }
            guestUserHolder.contactName.text = contactName

            val verifiedStatus = guestUsers[position].isVerified

            val statusText = guestUserHolder.statusText
            val statusCircle = guestUserHolder.verifiedIndicator
            val userImage = guestUserHolder.userImage
            val showCodeTV = guestUserHolder.showCodeText
            // Only a value of exactly 1 counts as verified; null, 0 or any other number takes the
            // pending branch.
            if (verifiedStatus != null && verifiedStatus == 1){
                statusText.text = context.getString(R.string.connected)

                showCodeTV.visibility = View.GONE

                // The placeholder is set before the thumbnail loader runs, so a recycled row does
                // not keep the previous guest's picture. When profilePic is null, the placeholder
                // stays.
                userImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.guest_user_placeholder
                    )
                )
                statusCircle.visibility = View.VISIBLE

                Logger.i(" guestUserList : verified : index : ${position}, url : ${guestUsers[position].profilePic}")

                val imgPath: String? = guestUsers[position].profilePic
                // Only null is skipped; an empty string still goes through Uri.parse to the
                // loader.
                if (imgPath != null) {
                    val imgUri: Uri? = Uri.parse(imgPath)
                    // The dp_60 dimension, truncated to whole pixels, is the target height, and
                    // the same placeholder drawable is passed along.
                    val imgHeight =
                        context.resources.getDimension(R.dimen.dp_60).toInt()
                    val placeHolder = context.resources
                        .getDrawable(R.drawable.guest_user_placeholder, context.theme)

                    loadGuestUserThumbnail(
                        context,
                        userImage,
                        imgUri,
                        imgHeight,
                        placeHolder
                    )
                }

            }else{
                statusText.text = context.getString(R.string.pending)
                // Both branches set the show-code visibility and the indicator visibility
                // explicitly, so a recycled row never keeps the other status's state.
                showCodeTV.visibility = View.VISIBLE
                userImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.guest_user_placeholder
                    )
                )
                statusCircle.visibility = View.GONE
            }

            // This listener is attached on verified rows too, where the show-code view is GONE and
            // cannot be tapped.
            val clickAction = AdapterRowClickListener(this, position, 4)
            showCodeTV.setOnClickListener(clickAction)

            // A card tap goes to ItemClickListener with action 2, separate from the show-code tap
            // above.
            val cardClickAction = ItemClickListener(this, position, 2)
            guestUserHolder.cardLayout.setOnClickListener(cardClickAction)

        }
    }

    /**
     * Each view is looked up once when the row is inflated, and every later bind reuses it.
     */
    inner class GuestUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cardLayout = itemView.findViewById<ConstraintLayout>(R.id.guest_user_cl)
        val contactName = itemView.findViewById<TextView>(R.id.contact_name)
        val statusText = itemView.findViewById<TextView>(R.id.status_tv)
        val showCodeText = itemView.findViewById<TextView>(R.id.show_code_tv)
        val userImage = itemView.findViewById<ImageView>(R.id.user_img)
        val verifiedIndicator = itemView.findViewById<ImageView>(R.id.verified_indicator)

    }

}
