/*
 * Binds a list of amenity entries into rows of an image-and-text layout for a RecyclerView. The
 * owner fills the public amenities list, and each row shows one entry's title, data text and icon
 * resource.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.AmenitiesData
import com.dalrafen.suzukiconnect_generation_2.databinding.ImageTextBinding

class AmenitiesAdapter(activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read directly for the item count and binding, so changing it needs a notify call on the
     * adapter before rows refresh.
     */
    var amenities: ArrayList<AmenitiesData> = ArrayList()

    inner class AmenityViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = amenities.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pos  = position
        val binding = (holder as AmenityViewHolder).binding
        binding.primaryText.text = amenities[pos].amenityTitle
        binding.secondaryText.text = amenities[pos].amenityData
        // Clears the view background so only the icon drawable set next is shown.
        binding.icon.background = null
        binding.icon.setImageResource(amenities[pos].icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AmenityViewHolder(binding)
    }
}
