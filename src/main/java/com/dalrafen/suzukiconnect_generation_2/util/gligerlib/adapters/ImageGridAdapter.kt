/*
 * RecyclerView adapter for the picker grid, drawing whatever list the caller places in images.
 * Each cell picks its content by the item's type. Type 1 is a photo, loaded with Glide and marked
 * with an overlay and count when selected. Type 2 shows the capture view instead. For the
 * "Wallpaper" album type the count number is hidden. Taps report the bound position to the
 * listener.
 */
package com.dalrafen.suzukiconnect_generation_2.util.gligerlib.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.model.ImageModel

class ImageGridAdapter(
    val clickListener: ImageClickListener,
    private val albumType:String
) :
    RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder>() {

    /**
     * Set or filled by the caller; no notify call is made here, so the caller must refresh the
     * adapter after changing it.
     */
    var images: ArrayList<ImageModel> = ArrayList<ImageModel>()


    override fun getItemCount(): Int {
        return images!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        var v: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_picker_image_gligar, parent, false)
        return ImageGridAdapter.ImageViewHolder(v)
    }

    override fun onBindViewHolder(holder: ImageGridAdapter.ImageViewHolder, position: Int) {
        // The listener receives the position this holder was bound at, not a position looked up at
        // click time.
        holder.itemView.setOnClickListener {
            clickListener?.onImageClick(position)
        }
        var image: ImageModel = images!!.get(position)
        var capture_container = holder.captureView
        var image_container = holder.imageContainer
        // Type 1 shows the image container and hides the capture container.
        if (image.type == 1) {
            image_container.visibility = View.VISIBLE
            capture_container.visibility = View.GONE
            var num: TextView = holder.num
            var selector: View = holder.selector
            // A count above zero means the image is selected and shows the overlay. For example,
            // count 2 shows "2" with the overlay, while count 0 shows "0" without it, unless the
            // album type is "Wallpaper".
            if (image.count > 0) {
                if(albumType != "Wallpaper")
                    num.text = image.count.toString()
                else
                    num.visibility = View.GONE
                selector.visibility = View.VISIBLE
            } else {
                if(albumType != "Wallpaper")
                    num.text = image.count.toString()
                else
                    num.visibility = View.GONE
                selector.visibility = View.GONE
            }
            if (image.type == 3) {
                image_container.visibility = View.VISIBLE
                capture_container.visibility = View.GONE
            }else{
                // Loads the image path into the cell with a 300 ms crossfade.
                val img: ImageView = holder!!.image
                val context = img.getContext()
                val path_url = image?.path
                Glide.with(context).load(path_url)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(img)
            }
        } else if (image.type == 2) {
            image_container.visibility = View.GONE
            capture_container.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up the cell's views once per holder. The layout must contain all five ids, and the
     * casts throw if a view is missing or of the wrong type.
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById<View>(R.id.img_image) as ImageView
        val selector: View = itemView.findViewById<View>(R.id.v_selector)
        val num: TextView = itemView.findViewById<View>(R.id.tv_num) as TextView
        val imageContainer: View = itemView.findViewById(R.id.image_view)
        val captureView: View = itemView.findViewById(R.id.capture_view)
    }
}
