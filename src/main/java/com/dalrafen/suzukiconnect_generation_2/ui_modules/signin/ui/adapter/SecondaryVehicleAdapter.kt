package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.VehicleData
import com.dalrafen.suzukiconnect_generation_2.databinding.ActionButtonsBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.InvitationCallbacks
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.InvitationFragment
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader

/**
 * This class is responsible for binding the secondary vehicle invitations to the RecyclerView.
 * The constructor takes in the hosting activity and an InvitationFragment as listener.
 * The Item is used to bind the data to the views.
 * The SecondaryVehicleViewHolder holds the view of the Item.
 **/
class SecondaryVehicleAdapter(activity: FragmentActivity, listener: InvitationFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val context: Context = activity
  val secondaryVehicles = arrayListOf<VehicleData.SecondaryVehicleList>()

  /** Shows [invitations] in place of the rows shown so far. */
  fun updateList(invitations: List<VehicleData.SecondaryVehicleList>) {
    val rows = ArrayList(invitations)
    secondaryVehicles.clear()
    secondaryVehicles.addAll(rows)
    notifyDataSetChanged()
  }
  val listener: InvitationCallbacks = listener

  /**
   * Returns the size of the secondary vehicle list.
   */
  override fun getItemCount(): Int {
    return secondaryVehicles.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = secondaryVehicles[position]
    val binding = (holder as SecondaryVehicleViewHolder).binding
    // The !! throws if P_CUSTOMER_NAME is null, so every invitation must carry a customer name.
    var pCustName = item.P_CUSTOMER_NAME!!
    // Show only the first name, shortened when it is too long
    if (pCustName.contains(" ")) {
      // Only the part before the first space is kept, so "AAAA BBBB" becomes "AAAA". A leading
      // space gives an empty name.
      pCustName = pCustName.split(" ")[0]
    }
    // A name of 26 or more characters is cut to its first 22 plus "...", giving 25. For example,
    // 30 characters become 22 + 3. A name of exactly 25 characters is left intact.
    if (pCustName.length > 25) {
      pCustName = pCustName.substring(0, 22) + "..."
    }
    // The format arguments go in order: brand code first, then the shortened name. The
    // guest_invite_text placeholders must match this order.
    binding.labelText.text = context.resources.getString(R.string.guest_invite_text).format(item.brandCode , pCustName)
    // The secondary button uses code 15 and the primary button code 17. Both carry the same item.
    val invitationClick = ClickDispatcher(15, this, item)
    binding.secondaryButton.setOnClickListener(invitationClick)

    val clickAction =
      ActionClickListener(17, this, item)
    binding.primaryButton.setOnClickListener(clickAction)
    // Only the last row gets the dp_30 end margin on its button container.
    if (position == itemCount - 1) {
      val container = binding.buttonContainer
      val containerParam = container.layoutParams as ViewGroup.MarginLayoutParams
      containerParam.marginEnd = context.resources.getDimension(R.dimen.dp_30).toInt()
      container.layoutParams = containerParam
    }
    val imageUrl = item.vehicleImageUrl
    val imageView = binding.iconImage
    // A null or empty URL shows the default profile drawable instead.
    if (!imageUrl.isNullOrEmpty()) {
      ImageLoader.loadImage(context, imageView, imageUrl)
    } else {
      imageView.setImageDrawable(
        context.resources.getDrawable(
          R.drawable.connect_screen_profile_default,
          context.getTheme()
        )
      )
    }
  }

  /**
   * This method is called when a new ViewHolder needs to be created.
   * It takes two parameters - a ViewGroup named parent and an integer named type.
   * It inflates a new ActionButtonsBinding from the provided parent and creates a new ViewHolder.
   * It returns the newly created ViewHolder.
   */
  override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding: ActionButtonsBinding =
      ActionButtonsBinding.inflate(inflater, parent, false)
    return SecondaryVehicleViewHolder(binding)

  }

  inner class SecondaryVehicleViewHolder(val binding: ActionButtonsBinding) :
    RecyclerView.ViewHolder(binding.root)


}
