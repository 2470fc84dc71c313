/*
 * Supplies a ViewPager with one page per image URL. Each page is inflated from the detail pager
 * item layout and its image is loaded through ImageLoader. Shared-file view links that start with
 * one fixed prefix are rewritten to a direct id form first, and other URLs load unchanged. Pages
 * are added in instantiateItem and removed in destroyItem. getItemPosition returns POSITION_NONE,
 * so every page is rebuilt when the adapter is notified.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader

class ParkingImagePagerAdapter(
    activity: FragmentActivity,
    private val imageUrls: ArrayList<String>?
) : PagerAdapter() {
    private val context: Context = activity

    override fun getCount(): Int = imageUrls!!.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = LayoutInflater.from(container.context)
            .inflate(R.layout.parking_detail_viewpager_item, container, false)

        imageUrls?.let {
            if (imageUrls.size > 0) {
                val url: String = imageUrls[position]
                val slidingImage: ImageView = view
                    .findViewById<View>(R.id.img_viewpager) as ImageView
                if (url.contains("https://drive.google.com/a/vendor.example/file/d/")) {
                    // Replacing the fixed prefix with the id query form turns the file id that
                    // followed the prefix into the id parameter.
                    var finalImageUrl = url.replace(
                        "https://drive.google.com/a/vendor.example/file/d/",
                        "https://drive.google.com/uc?id="
                    )
                    // Strips the trailing view suffix so only the id remains; the image is loaded
                    // only inside this branch.
                    if (finalImageUrl.contains("/view?usp=drivesdk")) {
                        finalImageUrl = finalImageUrl.replace(
                            "/view?usp=drivesdk",
                            ""
                        )
                        ImageLoader.loadImage(context, slidingImage, finalImageUrl)
                    }
                } else {
                    ImageLoader.loadImage(context, slidingImage, url)
                }
                container.addView(view)
            }
        }

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
}
