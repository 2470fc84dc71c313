/*
 * Shows one card per vehicle in a RecyclerView and forwards taps on those cards to
 * ProfileCallbacks. onCreateViewHolder inflates a single card layout, VehicleViewHolder looks up
 * its views once, and onBindViewHolder fills the card in one of two ways, for PrimaryVehicleData
 * or for SecondaryVehicleData. Recycled holders keep whatever state a previous bind left, so each
 * branch sets visibility, text, colour, drawables and listeners again. The two show-dialog methods
 * store their dialog in a lateinit field before showing it, because the OK callbacks read that
 * field to dismiss it. selectedContractId picks which card gets the highlighted background.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Paint.UNDERLINE_TEXT_FLAG
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileVehicleDetails
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileCallbacks
import com.dalrafen.suzukiconnect_generation_2.util.compressor.loadGuestUserThumbnail
import com.dalrafen.suzukiconnect_generation_2.util.compressor.loadRoundedImage
import java.math.BigInteger
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * vehicles is the only data source: getItemCount and every bind read from it. selectedContractId
 * is compared with each vehicle's contractId to choose the card background.
 */
class VehicleInfoAdapter(
    val selectedContractId: BigInteger,
    val vehicles: List<ProfileVehicleDetails.VehicleData>,
    activity: FragmentActivity,
    val profileCallback: ProfileCallbacks
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The activity is kept as the Context for inflation, resources, theme-aware colours and
     * drawables, dialogs and image loading, so resources resolve against that activity's theme.
     */
    val context: Context = activity
    private val vehicleList = ArrayList<ProfileVehicleDetails.VehicleData>()
    /**
     * Assigned only inside showExpiredDialog, before show(); the dismiss callbacks read it later,
     * so it must not be read before the first call.
     */
    lateinit var expiredDialog: Dialog
    /**
     * Assigned only inside showResubscriptionPendingDialog, which follows the same
     * assign-then-show order as expiredDialog.
     */
    lateinit var pendingDialog: Dialog

    /**
     * Every item uses the same layout because the class overrides no getItemViewType, so viewType
     * is always 0. The parent is passed so the layout params resolve, and attachToRoot is false
     * because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return VehicleViewHolder(inflater.inflate(R.layout.profile_vehicle_info_holder, parent, false))
    }


    /**
     * A holder can come back bound to a different vehicle, so each branch below sets again the
     * views it uses; anything a branch leaves untouched keeps its previous state.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // This cast holds because onCreateViewHolder creates only VehicleViewHolder instances.
        val vehicleViewHolder = holder as VehicleViewHolder
        // With an empty list no vehicle content is bound, and only the margin step at the end of
        // this method runs.
        if (vehicles.isNotEmpty()) {
            val vehicle = vehicles[position]
            // Clears any listener from a previous no-guest primary bind. Only the no-guest primary
            // branch sets this listener again.
            vehicleViewHolder.addGuestLayout.setOnClickListener(null)
            // Primary and secondary records are filled differently: only primary cards get the
            // connect/dashboard states, guest users and subscription handling.
            if (vehicle is ProfileVehicleDetails.PrimaryVehicleData) {

                vehicleViewHolder.modelText.text = vehicle.brandCode
                // A null image URL throws NullPointerException here. An empty URL goes through to
                // loadVehicleImage, which shows the default picture instead.
                val vehicleImageUrl = vehicle.vehicleImageUrl!!
                // the brand code is required here as well
                vehicle.brandCode!!
                loadVehicleImage(vehicleImageUrl, vehicleViewHolder)
                // The VRN is put into the vrn_in_bracket format resource with String.format, using
                // the default locale.
                vehicleViewHolder.vrnText.text =  java.lang.String.format(
                    context.resources.getString(R.string.vrn_in_bracket),
                    vehicle.vrn
                )

                // Primary cards hide the owner-name row and show the details text; secondary cards
                // do the opposite.
                vehicleViewHolder.primaryUserNameLayout.visibility = View.GONE
                vehicleViewHolder.detailsText.visibility = View.VISIBLE
                // Any vehicleValidated value other than 1, null included, takes this not-connected
                // branch. For example, 0 gives the connect button and a disabled, dark details
                // link.
                if (!(vehicle.vehicleValidated == 1)
                ) {
                    // G1 gets the renew wording. G2 and every other value, null included, get the
                    // plain view-details text.
                    if (vehicle.VinGen == "G1") {
                        vehicleViewHolder.viewDetailsText.setText(context.resources.getString(R.string.view_details_renew))
                    } else if (vehicle.VinGen == "G2") {
                        vehicleViewHolder.viewDetailsText.setText(context.resources.getString(R.string.view_details))
                    }else{
                        vehicleViewHolder.viewDetailsText.setText(context.resources.getString(R.string.view_details))
                    }
                    vehicleViewHolder.profileButton.setText(context.resources.getString(R.string.profile_connect))
                    vehicleViewHolder.viewDetailsText.setTextColor(
                        context.resources.getColor(
                            R.color.darkTextColor,
                            context.theme
                        )
                    )
                    // A disabled TextView does not fire its click listener, so any listener left
                    // from an earlier bind does nothing while in this state.
                    vehicleViewHolder.viewDetailsText.isEnabled = false


                } else {
                    //dashboard connected state
                    vehicleViewHolder.profileButton.setText(context.resources.getString(R.string.profile_view_dashboard))
                    // Connected state: the link is enabled and accent-coloured. The underline is
                    // OR-ed into paintFlags so the other paint flags are kept.
                    vehicleViewHolder.viewDetailsText.setTextColor(
                        context.resources.getColor(
                            R.color.enabled_start_btn_color,
                            context.theme
                        )
                    )
                    vehicleViewHolder.viewDetailsText.isEnabled = true
                    vehicleViewHolder.viewDetailsText.paintFlags = vehicleViewHolder.viewDetailsText.paintFlags or UNDERLINE_TEXT_FLAG
                    if (vehicle.VinGen == "G1") {
                        vehicleViewHolder.viewDetailsText.setText(context.resources.getString(R.string.view_details_renew))
                    } else if (vehicle.VinGen == "G2") {
                        vehicleViewHolder.viewDetailsText.setText(context.resources.getString(R.string.view_details))
                    }else{
                        vehicleViewHolder.viewDetailsText.setText(context.resources.getString(R.string.view_details))
                    }

                    // The subscription status picks the link's action. EXPIRED recolours the link
                    // and opens the expired dialog, PENDING_ACTIVE opens the pending dialog, and
                    // any other value, null included, reports the contract id.
                    val subscriptionStatus = vehicle.subscriptionStatus
                    if(subscriptionStatus == "EXPIRED") {
                        // This runs after the colour set above, so an expired subscription's
                        // colour replaces the accent colour.
                        vehicleViewHolder.viewDetailsText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.subscription_expired
                            )
                        )
                        vehicleViewHolder.viewDetailsText.setOnClickListener {
                            showExpiredDialog()
                        }
                    } else if(subscriptionStatus == "PENDING_ACTIVE") {
                        vehicleViewHolder.viewDetailsText.setOnClickListener {
                            showResubscriptionPendingDialog()
                        }
                    } else {
                        vehicleViewHolder.viewDetailsText.setOnClickListener {
                            // contractId!! is evaluated when the link is tapped, not during the
                            // bind, so a null id only throws at tap time.
                            profileCallback.onUserIdReceived(vehicle.contractId!!)
                        }
                    }
                }
                // Kotlin == compares the BigInteger values with equals. A null contractId never
                // matches, because selectedContractId is non-null.
                if (selectedContractId == vehicle.contractId) {
                    vehicleViewHolder.cardMain.setBackgroundResource(R.drawable.profile_card_background_highlighted)
                } else {
                    vehicleViewHolder.cardMain.setBackgroundResource(R.drawable.profile_card_background)
                }

                // Guest counts of 1, 2 and 3 have their own cases in the when below. Each case
                // sets all three slot layouts, since a recycled card may have shown a different
                // count.
                if (vehicle.guestUserDetails.size > 0) {
                    vehicleViewHolder.guestUserLayout.visibility = View.VISIBLE
                    val guestSize = vehicle.guestUserDetails.size
                    val guestUser1Image: ImageView = vehicleViewHolder.guestUser1Image
                    val guestUser2Layout: ConstraintLayout = vehicleViewHolder.guestUser2Layout
                    val guestUser3Layout: ConstraintLayout = vehicleViewHolder.guestUser3Layout

                    val guestUser1Layout: ConstraintLayout = vehicleViewHolder.guestUser1Layout

                    // Guests fill the slots in reverse list order: with three guests, index 2 goes
                    // to slot 1, index 1 to slot 2 and index 0 to slot 3; with two, index 1 goes
                    // to slot 1 and index 0 to slot 2.
                    when (guestSize) {
                        1 -> {
                            guestUser1Layout.visibility = View.VISIBLE
                            guestUser2Layout.visibility = View.GONE
                            guestUser3Layout.visibility = View.GONE
                            val addGuestUserImage: ImageView = vehicleViewHolder.addGuestImage
                            val addGuestUserText: TextView = vehicleViewHolder.addGuestText
                            // The add-guest icon is visible only for validated vehicles. With one
                            // or two guests it stays enabled with the normal drawable.
                            if(vehicle.vehicleValidated != 1) {
                                addGuestUserImage.visibility = View.GONE
                            } else {
                                addGuestUserImage.visibility = View.VISIBLE
                            }
                            addGuestUserImage.isEnabled = true
                            addGuestUserImage.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_add_guest_user,
                                    context.theme
                                )
                            )
                            // Once at least one guest exists, the add-guest label stays hidden and
                            // only the icon can show.
                            addGuestUserText.visibility = View.GONE

                            loadGuestProfileImage(
                                vehicle.guestUserDetails[0].isVerified,
                                guestUser1Image,
                                vehicle.guestUserDetails[0].profilePic
                            )
                        }

                        2 -> {
                            val guestUser2Image: ImageView = vehicleViewHolder.guestUser2Image
                            guestUser1Layout.visibility = View.VISIBLE
                            guestUser2Layout.visibility = View.VISIBLE
                            guestUser3Layout.visibility = View.GONE
                            val addGuestUserImage: ImageView = vehicleViewHolder.addGuestImage
                            val addGuestUserText: TextView = vehicleViewHolder.addGuestText
                            if(vehicle.vehicleValidated != 1) {
                                addGuestUserImage.visibility = View.GONE
                            } else {
                                addGuestUserImage.visibility = View.VISIBLE
                            }
                            addGuestUserImage.isEnabled = true
                            addGuestUserImage.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_add_guest_user,
                                    context.theme
                                )
                            )
                            addGuestUserText.visibility = View.GONE
                            loadGuestProfileImage(
                                vehicle.guestUserDetails[1].isVerified,
                                guestUser1Image,
                                vehicle.guestUserDetails[1].profilePic
                            )


                            loadGuestProfileImage(
                                vehicle.guestUserDetails[0].isVerified,
                                guestUser2Image,
                                vehicle.guestUserDetails[0].profilePic
                            )

                            // The third image is hidden along with its layout. The three-guest
                            // case shows it again, because a recycled card may still have it
                            // hidden.
                            vehicleViewHolder.guestUser3Image.visibility = View.GONE
                        }

                        3 -> {
                            guestUser1Layout.visibility = View.VISIBLE
                            guestUser2Layout.visibility = View.VISIBLE
                            guestUser3Layout.visibility = View.VISIBLE
                            vehicleViewHolder.guestUser3Image.visibility = View.VISIBLE
                            val addGuestUserImage: ImageView = vehicleViewHolder.addGuestImage
                            val addGuestUserText: TextView = vehicleViewHolder.addGuestText
                            if(vehicle.vehicleValidated != 1) {
                                addGuestUserImage.visibility = View.GONE
                            } else {
                                addGuestUserImage.visibility = View.VISIBLE
                            }
                            // At three guests the add icon is disabled and given the disabled
                            // drawable, so taps on it are no longer delivered.
                            addGuestUserImage.isEnabled = false
                            addGuestUserImage.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_add_guest_disabled,
                                    context.theme
                                )
                            )
                            addGuestUserText.visibility = View.GONE
                            loadGuestProfileImage(
                                vehicle.guestUserDetails[2].isVerified,
                                guestUser1Image,
                                vehicle.guestUserDetails[2].profilePic
                            )


                            loadGuestProfileImage(
                                vehicle.guestUserDetails[1].isVerified,
                                vehicleViewHolder.guestUser2Image,
                                vehicle.guestUserDetails[1].profilePic
                            )


                            loadGuestProfileImage(
                                vehicle.guestUserDetails[0].isVerified,
                                vehicleViewHolder.guestUser3Image,
                                vehicle.guestUserDetails[0].profilePic
                            )
                        }
                    }
                    // Tapping the guest row reports this card's contract id through
                    // onUserIdReceived.
                    vehicleViewHolder.guestUserLayout.setOnClickListener {
                        profileCallback.onUserIdReceived(vehicle.contractId!!)
                    }
                    vehicleViewHolder.addGuestImage.setOnClickListener {
                        // Passes the contract id and the invited numbers as strings, in list
                        // order; a guest without a number adds null to the list.
                        profileCallback.onVehicleListLoaded(vehicle.contractId!!, ArrayList(vehicle.guestUserDetails.map { it.invitedMobileNumber?.toString() }))
                    }

                } else {
                    // INVISIBLE, unlike GONE, keeps the guest row's space, so the card keeps its
                    // size when there are no guests. The icon and the label show only for
                    // validated vehicles.
                    vehicleViewHolder.guestUserLayout.visibility = View.INVISIBLE
                    if(vehicle.vehicleValidated != 1) {
                        vehicleViewHolder.addGuestImage.visibility = View.GONE
                        vehicleViewHolder.addGuestText.visibility = View.GONE
                    } else {
                        vehicleViewHolder.addGuestImage.visibility = View.VISIBLE
                        vehicleViewHolder.addGuestText.visibility = View.VISIBLE
                    }
                    vehicleViewHolder.addGuestImage.isEnabled = true
                    vehicleViewHolder.addGuestImage.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.ic_add_guest_user,
                            context.theme
                        )
                    )

                    // The listener sits on the surrounding layout and checks the icon's enabled
                    // and visible state at tap time. The subscription step below can therefore
                    // still block it after this bind, even though it runs later.
                    vehicleViewHolder.addGuestLayout.setOnClickListener {
                        if (vehicleViewHolder.addGuestImage.isEnabled && vehicleViewHolder.addGuestImage.visibility == View.VISIBLE) {
                            profileCallback.onVehicleListLoaded(vehicle.contractId!!, ArrayList(vehicle.guestUserDetails.map { it.invitedMobileNumber?.toString() }))
                        }
                    }
                }

                // This runs after the guest branches, so an expired or pending subscription
                // disables the add icon and swaps in the disabled drawable whatever the guest
                // count.
                if(vehicle.subscriptionStatus == "EXPIRED"){
                    vehicleViewHolder.addGuestImage.isEnabled = false
                    vehicleViewHolder.addGuestImage.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.ic_add_guest_disabled, context.theme
                        )
                    )
                } else if(vehicle.subscriptionStatus == "PENDING_ACTIVE"){
                    vehicleViewHolder.addGuestImage.isEnabled = false
                    vehicleViewHolder.addGuestImage.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.ic_add_guest_disabled, context.theme
                        )
                    )
                }
            } else if (vehicle is ProfileVehicleDetails.SecondaryVehicleData) {
                // Secondary cards never get the connected link state: the details link is always
                // dark and disabled, the guest row is invisible, and the owner's first name is
                // shown instead.
                if (vehicle.VinGen == "G1") {
                    vehicleViewHolder.viewDetailsText.setText(context.resources.getString(R.string.view_details_renew))
                } else if (vehicle.VinGen == "G2") {
                    vehicleViewHolder.viewDetailsText.setText(context.resources.getString(R.string.view_details))
                }else{
                    vehicleViewHolder.viewDetailsText.setText(context.resources.getString(R.string.view_details))
                }
                vehicleViewHolder.modelText.text = vehicle.brandCode
                val vehicleImageUrl = vehicle.vehicleImageUrl!!
                // the brand code is required here as well
                vehicle.brandCode!!
                loadVehicleImage(vehicleImageUrl, vehicleViewHolder)
                vehicleViewHolder.viewDetailsText.setTextColor(
                    context.resources.getColor(
                        R.color.darkTextColor,
                        context.theme
                    )
                )
                vehicleViewHolder.viewDetailsText.isEnabled = false
                vehicleViewHolder.vrnText.text =  java.lang.String.format(
                    context.resources.getString(R.string.vrn_in_bracket),
                    vehicle.vrn
                )
                // INVISIBLE keeps the details text's space, so primary and secondary cards keep
                // the same layout.
                vehicleViewHolder.detailsText.visibility = View.INVISIBLE
                vehicleViewHolder.guestUserLayout.visibility = View.INVISIBLE
                vehicleViewHolder.primaryUserNameLayout.visibility = View.VISIBLE
                vehicleViewHolder.addGuestText.visibility = View.GONE

                // Only the text before the first space is kept; a null name stays null, and
                // setting null text later leaves the name view empty.
                var pCustomerName = vehicle.pCustomerName?.split(" ")?.get(0)
                if(pCustomerName != null) {
                    if(pCustomerName.contains(" ")) {
                        pCustomerName = pCustomerName.split(" ")[0]
                    }
                    // Names longer than 25 characters are cut to 22 plus "...", so a 30-character
                    // name shows as 25 characters.
                    if(pCustomerName.length > 25) {
                        pCustomerName = pCustomerName.substring(0,22) + "..."
                    }
                }
                vehicleViewHolder.primaryUserNameText.text = pCustomerName

                vehicleViewHolder.profileButton.setText(context.resources.getString(R.string.profile_view_dashboard))
                // Same highlight rule as for primary cards: the card whose contract id equals
                // selectedContractId gets the highlighted background.
                if (selectedContractId == vehicle.contractId) {
                    vehicleViewHolder.cardMain.setBackgroundResource(R.drawable.profile_card_background_highlighted)
                } else {
                    vehicleViewHolder.cardMain.setBackgroundResource(R.drawable.profile_card_background)
                }
                // Secondary cards never show the add-guest icon, and the add-guest layout listener
                // was already cleared at the start of this bind.
                vehicleViewHolder.addGuestImage.visibility = View.GONE
            }
            // Set on every bind for both card kinds. Each bind replaces the listener, so a tap
            // always uses the vehicle bound most recently.
            vehicleViewHolder.profileButton.setOnClickListener {
                // The card's vehicle becomes the selected one (the session is validated for its
                // contract first).
                profileCallback.onEmergencyContactsLoaded(
                    (vehicle as? ProfileVehicleDetails.PrimaryVehicleData)?.contractId
                        ?: (vehicle as ProfileVehicleDetails.SecondaryVehicleData).contractId!!
                )
            }
        }

        // Only the last position gets the dp_20 end margin. Every other position is reset to zero,
        // since a recycled holder may have been the last card before. Assigning layoutParams again
        // makes the view apply the new margin.
        if (position == itemCount - 1) {
            val param = vehicleViewHolder.cardMain.layoutParams as ViewGroup.MarginLayoutParams
            param.marginEnd = context.resources.getDimension(R.dimen.dp_20).toInt()
            vehicleViewHolder.cardMain.layoutParams = param
        } else {
            val param = vehicleViewHolder.cardMain.layoutParams as ViewGroup.MarginLayoutParams
            param.marginEnd = context.resources.getDimension(R.dimen.zero_dp).toInt()
            vehicleViewHolder.cardMain.layoutParams = param
        }
    }

    /**
     * The count follows vehicles, so the list shows nothing when vehicles is empty.
     */
    override fun getItemCount() = vehicles.size

    /**
     * Loads a thumbnail only when check is exactly 1 and the URL is non-null and non-empty;
     * otherwise the default guest icon is shown. For example, check 0 with a valid URL still shows
     * the icon. The size is a dimension resource truncated to whole pixels, and the same icon is
     * passed to loadGuestUserThumbnail as its drawable argument.
     */
    private fun loadGuestProfileImage(
        check: Int?,
        imageView: ImageView,
        profilePictureUrl: String?
    ) {
        if (check != null && check == 1 && profilePictureUrl != null && !TextUtils.isEmpty(profilePictureUrl)) {

            val imageUri = Uri.parse(profilePictureUrl)
            val size = context.resources.getDimension(R.dimen.guest_profile_image_size).toInt()
            loadGuestUserThumbnail(
                context,
                imageView,
                imageUri,
                size,
                context.resources.getDrawable(R.drawable.ic_guestuser_icon, context.theme)
            )
        } else {
            imageView.setImageDrawable(
                context.resources.getDrawable(
                    R.drawable.ic_guestuser_icon,
                    context.theme
                )
            )
        }
    }

    /**
     * Each call builds a new dialog and replaces pendingDialog before show(), so the OK callback
     * dismisses the dialog that this call created.
     */
    fun showResubscriptionPendingDialog() {
        pendingDialog = DialogUtils.showOneButtonDialog(context,context.resources.getString(R.string.resubscription_pending_dialog_title),
            context.resources.getString(R.string.resub_pending_message),
            context.resources.getString(R.string.ok),
            { pendingDialog.dismiss() })
        pendingDialog.show()
    }

    /**
     * Same assign-then-show order as the pending dialog. Both callbacks passed to DialogUtils
     * dismiss the dialog that this call created.
     */
    fun showExpiredDialog() {
        expiredDialog = DialogUtils.showOneButtonDialog(context,context.resources.getString(R.string.resubscription_dialog_title),
            context.resources.getString(R.string.your_suzuki_connect_subscription_has_expired),
            context.resources.getString(R.string.ok),
            { expiredDialog.dismiss() },
            { expiredDialog.dismiss() })
        expiredDialog.show()
    }


    /**
     * A non-empty URL is loaded as a rounded image; an empty one shows the default profile car
     * picture. A null URL never reaches here, because callers apply !! first.
     */
    private fun loadVehicleImage(url: String, holder: VehicleViewHolder) {
        if (url.isNotEmpty())
            loadRoundedImage(context, holder.carImage, url)
        else
            holder.carImage.setImageDrawable(
                context.resources.getDrawable(R.drawable.connect_screen_profile_default, context.theme)
            )
    }

    /** inner class for viewHolder*/
    inner class VehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every view is looked up once when the holder is created, so each bind can reuse these
         * references without calling findViewById again.
         */
        val cardMain : ConstraintLayout = itemView.findViewById(R.id.card_main)
        val modelText: TextView = itemView.findViewById(R.id.vehicleModel)
        val viewDetailsText: TextView = itemView.findViewById(R.id.tv_view_details)
        val vrnText: TextView = itemView.findViewById(R.id.vrn)
        val detailsText: TextView = itemView.findViewById(R.id.details)
        val guestUserLayout: ConstraintLayout = itemView.findViewById(R.id.guest_user_view)
        val guestUser1Image: ImageView = itemView.findViewById(R.id.guest_user_1)
        val guestUser2Image: ImageView = itemView.findViewById(R.id.guest_user_2)
        val guestUser3Image: ImageView = itemView.findViewById(R.id.guest_user_3)
        val guestUser1Layout: ConstraintLayout = itemView.findViewById(R.id.guest_user_1cl)
        val guestUser2Layout: ConstraintLayout = itemView.findViewById(R.id.guest_user_2cl)
        val guestUser3Layout: ConstraintLayout = itemView.findViewById(R.id.guest_user_3cl)
        val primaryUserNameLayout : ConstraintLayout = itemView.findViewById(R.id.primary_user_name_main)
        val primaryUserNameText : TextView = itemView.findViewById(R.id.primary_user_name)
        val profileButton: Button = itemView.findViewById(R.id.profile_btn)
        val carImage: ImageView = itemView.findViewById(R.id.car_image)
        val addGuestImage: ImageView = itemView.findViewById(R.id.add_guest_user)
        val addGuestText : TextView = itemView.findViewById(R.id.addGuest)
        val addGuestLayout : ConstraintLayout = itemView.findViewById(R.id.add_guest_user_view)
    }

}
