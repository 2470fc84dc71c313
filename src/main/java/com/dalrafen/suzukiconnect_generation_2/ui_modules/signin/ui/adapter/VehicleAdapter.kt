package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.VehicleData
import com.dalrafen.suzukiconnect_generation_2.databinding.TripSummaryBinding3
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.ConnectVehicleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.VerifyVinNavigator
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader

/**
 * This class is responsible for binding the primary vehicles to the RecyclerView.
 * The constructor takes in the hosting activity and a ConnectVehicleFragment as listener.
 * The Item is used to bind the data to the views.
 * The ViewHolderVehicle holds the view of the Item.
 **/
class VehicleAdapter(activity: FragmentActivity, listener: ConnectVehicleFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val context: Context = activity
  /**
   * Callers fill this list directly. The adapter never notifies itself, so changes only show after
   * the caller notifies it.
   */
  val PrimaryVehicles = arrayListOf<VehicleData.PrimaryVehicleList>()

  /** Shows [vehicles] in place of the rows shown so far. */
  fun setData(vehicles: List<VehicleData.PrimaryVehicleList>) {
    PrimaryVehicles.clear()
    PrimaryVehicles.addAll(vehicles)
    notifyDataSetChanged()
  }
  val listener: VerifyVinNavigator = listener

  /**
   * Returns the size of the primary vehicle list.
   */
  override fun getItemCount(): Int {
    return PrimaryVehicles.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // position must be below PrimaryVehicles.size. If the list is changed without notifying, this
    // can go out of bounds.
    val item = PrimaryVehicles[position]
    val binding = (holder as ViewHolderVehicle).binding
    binding.textView1.setText(item.brandCode)
    binding.textView2.setText(item.VRN)

    val clickAction =
      AlertActionClickListener(17, this, item)
    binding.button.setOnClickListener(clickAction)
    val count = itemCount
    val divider = binding.layout
    // Views are recycled, so the margin is set on both branches: the last row gets dp_30 and every
    // other row is reset to zero. Otherwise a reused view would keep the last row's margin.
    if (position == count - 1) {
      val divParam = divider.layoutParams as ViewGroup.MarginLayoutParams
      divParam.marginEnd = context.resources.getDimension(R.dimen.dp_30).toInt()
      divider.layoutParams = divParam
    } else {
      val divParam = divider.layoutParams as ViewGroup.MarginLayoutParams
      divParam.marginEnd = context.resources.getDimension(R.dimen.zero_dp).toInt()
      divider.layoutParams = divParam
    }
    val imageUrl = item.vehicleImageUrl
    val imageView = binding.imageView
    // A null or empty URL falls back to the default drawable. This also overwrites any image left
    // in a recycled view.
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
   * It inflates a new TripSummaryBinding3 from the provided parent and creates a new ViewHolder.
   * It returns the newly created ViewHolder.
   */
  override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding: TripSummaryBinding3 =
      TripSummaryBinding3.inflate(inflater, parent, false)
    return ViewHolderVehicle(binding)

  }

  inner class ViewHolderVehicle(val binding: TripSummaryBinding3) :
    RecyclerView.ViewHolder(binding.root)


}
