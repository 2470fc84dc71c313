/*
 * Binds a list of vehicle cards, each showing brandCode and VRN, an owner first name on
 * non-primary vehicles, and an image or a default picture. The card whose CONTRACT_ID equals
 * selectedVehicle's is highlighted, and highlightStyle chooses between two sets of backgrounds for
 * both highlighted and plain cards. Callers fill vehicleList and call setSelectedVehicleData,
 * which stores the selection and style and rebinds every row. Each bind hands card clicks to an
 * AlertDetailsItemListener built from this adapter, the row's vehicle and its position.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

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
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData.VehicleDetails
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AlertDetailsItemListener
import com.dalrafen.suzukiconnect_generation_2.util.compressor.loadRoundedImage

class VehicleListAdapter(
    fragmentActivity: FragmentActivity?,
    val vehicleOnClickListener: VehicleClickListener,
    highlightStyle: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context? = fragmentActivity

    /**
     * Must stay non-null: getItemCount and onBindViewHolder read it with !!, so null throws on the
     * next layout.
     */
    var vehicleList: ArrayList<VehicleDetails>? = ArrayList()
    var selectedVehicle: VehicleDetails? = null

    /**
     * 0 picks the profile_card_bg_color drawables; any other value picks the
     * profile_card_background ones.
     */
    var highlightStyle: Int = 0

    /** The name the shared row-click listener reads [vehicleOnClickListener] by. */
    val vehicleClickListener: VehicleClickListener
        get() = vehicleOnClickListener

    init {
        this.highlightStyle = highlightStyle
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedVehicleData(
        vehicleData: VehicleDetails,
        highlightStyle: Int,
    ) {

        this.selectedVehicle = vehicleData
        this.highlightStyle = highlightStyle
        // A full rebind is needed because both the previously highlighted card and the new one
        // change, and a new style changes every card.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return vehicleList!!.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {

        return VehicleViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.vehicle_item, parent, false),
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val currentVehicle = vehicleList!![position]

        // The cast holds because onCreateViewHolder only creates VehicleViewHolder.
        val view = holder as VehicleViewHolder

        view.modelNameText.text = currentVehicle.brandCode
        view.modelInfoText.text = currentVehicle.VRN

        // A new listener is built on each bind, so it holds this row's vehicle and position rather
        // than those of a recycled row.
        view.cardLayout.setOnClickListener(AlertDetailsItemListener(this,currentVehicle,position,4))


        if (currentVehicle.isPrimary) {
            view.ownerLabel.visibility = View.GONE
            view.ownerValueText.visibility = View.GONE
        } else {
            view.ownerLabel.visibility = View.VISIBLE
            view.ownerValueText.visibility = View.VISIBLE
            var ownerName: String? = currentVehicle.P_CUSTOMER_NAME
            if (ownerName != null) {
                // Show only the first name, shortened if too long
                if (ownerName.contains(" ")) {
                    val nameList = ownerName.split(" ")
                    ownerName = nameList[0]
                }
                // Example: a 25-character first word keeps its first 17 characters plus '...', 20
                // in all; names of 20 characters or fewer stay as they are. A null name leaves the
                // text null.
                if (ownerName.length > 20) {
                    ownerName = ownerName.substring(0, 17) + "..."
                }
            }
            view.ownerValueText.text = ownerName
        }

        // Rows are compared by CONTRACT_ID, not identity. Both branches set a background, so a
        // recycled card never keeps an old highlight.
        if (selectedVehicle != null && currentVehicle.CONTRACT_ID == selectedVehicle!!.CONTRACT_ID) {
            if (highlightStyle == 0) {
                view.cardLayout.setBackgroundResource(R.drawable.profile_card_bg_color_highlighted)
            } else {
                view.cardLayout.setBackgroundResource(R.drawable.profile_card_background_highlighted)
            }
        } else {
            if (highlightStyle == 0) {
                view.cardLayout.setBackgroundResource(R.drawable.profile_card_bg_color)
            } else {
                view.cardLayout.setBackgroundResource(R.drawable.profile_card_background)
            }
        }

        val lastPosition = itemCount - 1
        val marginParams =
            view.cardLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Only the last card gets the dp_20 end margin; the others reset to 0 because a recycled
        // holder may still carry it. The !! throws if context is null.
        if (position == lastPosition) {
            marginParams.marginEnd =
                context?.resources?.getDimension(R.dimen.dp_20)?.toInt()!!
            view.cardLayout.layoutParams = marginParams
        } else {
            marginParams.marginEnd = 0
            view.cardLayout.layoutParams = marginParams
        }

        // Rows without an image URL show the default profile image.
        if (currentVehicle.vehicleImageUrl != null && currentVehicle.vehicleImageUrl.toString().isNotEmpty()) {
            val imageView = holder.carImage
            if (context != null) {
                loadRoundedImage(context, imageView, currentVehicle.vehicleImageUrl.toString())
            } else {
                imageView.setImageDrawable(context?.let { it.resources?.getDrawable(R.drawable.connect_screen_profile_default, it.theme) })
            }
        } else {
            holder.carImage.setImageResource(R.drawable.connect_screen_profile_default)
        }
    }

    /**
     * Looks up the vehicle_item views once per inflation, so each bind reuses them.
     */
    inner class VehicleViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        val cardLayout: ConstraintLayout = itemView.findViewById(R.id.card_main)

        private val modelLayout: ConstraintLayout = itemView.findViewById(R.id.model_cl)
        val modelNameText: TextView = itemView.findViewById(R.id.model_tv)
        val modelInfoText: TextView = itemView.findViewById(R.id.model_info_tv)
        val carImage: ImageView = itemView.findViewById(R.id.car_iv)
        val ownerLabel: TextView = itemView.findViewById(R.id.owner_tv)
        val ownerValueText: TextView = itemView.findViewById(R.id.owner_value_tv)
    }
}
