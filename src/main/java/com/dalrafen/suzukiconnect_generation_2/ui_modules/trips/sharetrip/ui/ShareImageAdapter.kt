/*
 * Builds ViewPager pages from a list of image strings, one per entry, each showing the image plus
 * the trip name and date from optional shared data. The inflated View doubles as the page key:
 * instantiateItem adds and returns it, isViewFromObject compares identity, destroyItem removes it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripShareImageSharedData
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import com.dalrafen.suzukiconnect_generation_2.util.compressor.loadFileImage
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageUriListener
import java.io.File

class ShareImageAdapter(
    private val context: Context,
    private val allImagesList: ArrayList<String>,
    private val listener: ShareTripNavigator,
    private val sharedData: TripShareImageSharedData?,
) : androidx.viewpager.widget.PagerAdapter() {

    override fun getCount(): Int {
        return allImagesList.size
    }

    /**
     * instantiateItem returns the inflated view itself, so identity is enough to match a page to its object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Returning -2, PagerAdapter.POSITION_NONE, marks every existing page as gone, so
     * notifyDataSetChanged rebuilds them all from allImagesList.
     */
    override fun getItemPosition(`object`: Any): Int {
        // Always recreate the pages when the data set changes
        return -2
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val img = allImagesList[position]
        val inflater = LayoutInflater.from(container.context)
        val view = inflater.inflate(com.dalrafen.suzukiconnect_generation_2.R.layout.item_share_trip_pager, container, false)

        val thumbnail = view.findViewById<ImageView>(com.dalrafen.suzukiconnect_generation_2.R.id.imageTrip)
        val textTripName = view.findViewById<TextView>(com.dalrafen.suzukiconnect_generation_2.R.id.textTripName)
        val rlTextTripContainer = view.findViewById<RelativeLayout>(com.dalrafen.suzukiconnect_generation_2.R.id.layoutTripName)
        val gradientContainer = view.findViewById<RelativeLayout>(com.dalrafen.suzukiconnect_generation_2.R.id.layoutGradient)
        val imageLogo = view.findViewById<ImageView>(com.dalrafen.suzukiconnect_generation_2.R.id.imageLogo)
        val textDate = view.findViewById<TextView>(com.dalrafen.suzukiconnect_generation_2.R.id.textDate)

        sharedData?.let {
            it.tripTime?.let { tripTime ->
                val time = tripTime.split("-", ignoreCase = true, limit = 4).toTypedArray()
                // Only the text before the first dash is shown: tripTime "A-B" splits into ["A",
                // "B"] and shows "A", while a string with no dash is shown whole.
                textDate.text = time[0]
            }
        }
        // Runs outside the let, so a null sharedData sets the name text to null.
        textTripName.text = sharedData?.tripName

        // For "Link" shares every image goes through loadFileImage; otherwise only page 0 always
        // does, and later pages are routed by the string's scheme.
        if (sharedData?.shareType == "Link") {
            loadFileImage(context, thumbnail, img)

        }else{
            if (position==0){
                loadFileImage(context, thumbnail, img)
            }else{
                Log.d("item", "" + img)
                if (img.toString().startsWith("content://", ignoreCase = true)) {
                    loadFileImage(context, thumbnail, img)
                } else {
                    val imageUri: Uri = Uri.fromFile(File(img))
                    com.bumptech.glide.Glide.with(context).load(imageUri)
                        .listener(ImageUriListener(imageUri)).into(thumbnail)
                }

            }
        }

        // Attached before onPageViewReady, so the navigator gets a view already in the pager.
        container.addView(view)
        listener.onPageViewReady(view)
        return view
    }

    /**
     * The cast holds because instantiateItem only ever returns the inflated View.
     */
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }


}
