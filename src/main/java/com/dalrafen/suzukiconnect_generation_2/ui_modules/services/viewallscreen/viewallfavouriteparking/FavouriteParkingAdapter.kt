/*
 * Binds favourite parking entries into cards in a RecyclerView, and shows one empty-state row
 * instead when the list is empty. onBindViewHolder fills the name, address, rating and entrance
 * photo, which Glide loads with PlaceholderImageListener as its fallback. It then styles the
 * rebook and navigate buttons by bookability. Taps on the card and its buttons become onItemAction
 * calls with numeric action codes on the shared FavoriteListView, and the favourite icon calls
 * onFavoriteSelected. Filtering goes to a BookingHistoryFilter that is built on first use over the
 * same parkings list. The size captured at construction picks which empty-state message is shown.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavoriteListView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory.BookingHistoryFilter

import java.io.File
import java.util.ArrayList

class FavouriteParkingAdapter(
    context: FragmentActivity?,
    val parkings: ArrayList<ParkingFavoritesResponse.FavoriteParkings>,
    val clickListener: FavoriteListView,
) : RecyclerView.Adapter<FavouriteParkingAdapter.ParkingViewHolder>(), Filterable {

    /**
     * Created on the first getFilter call and reused on every later call.
     */
    private var filter: BookingHistoryFilter? = null
    val context: Context? = context
    /**
     * Captured once at construction and never updated; the empty-state branch of onBindViewHolder
     * uses it to tell a list that started with items from one that never had any.
     */
    val initialSize: Int = parkings.size

    // An empty list still shows one row holding the empty-state message
    override fun getItemCount(): Int {
        return if (parkings.size >= 1) {
            parkings.size
        } else {
            1
        }
    }

    override fun getFilter(): Filter {
        if (filter == null) {
            // The filter gets this adapter and the same parkings instance the adapter binds from.
            filter = BookingHistoryFilter(this, parkings)
        }
        return filter!!
    }

    override fun onBindViewHolder(holder: ParkingViewHolder, position: Int) {
        val size = parkings.size
        val view = holder.containerParkingCard
        val emptyView = holder.noBookingsView

        // With an empty list, getItemCount still reports one row (position 0), which lands in the
        // else branch, so parkings is never indexed there.
        if (size >= 1) {
            emptyView.visibility = View.GONE
            view.visibility = View.VISIBLE

            // Text fields are set on every bind, to "" when data is missing, because holders are
            // recycled and would otherwise keep the previous row's text.
            if (parkings[position].name.isNullOrEmpty() == false) {
                holder.vehicleName.text = parkings[position].name
            } else {
                holder.vehicleName.text = ""
            }

            if (parkings[position].address != null) {
                if (parkings[position].address?.addressLine1.isNullOrEmpty() == false) {
                    holder.bookingAddress.text = parkings[position].address?.addressLine1
                } else {
                    holder.bookingAddress.text = ""
                }
            } else {
                holder.bookingAddress.text = ""
            }

            if (parkings[position].averageRating.isNullOrEmpty() == false) {
                holder.rating.text = parkings[position].averageRating
            } else {
                holder.rating.visibility = View.INVISIBLE
            }

            // Cancels any Glide request still bound to this recycled ImageView and shows the
            // placeholder first, so an earlier row's slow load cannot land on this row.
            Glide.with(holder.parkingImage).clear(holder.parkingImage)
            holder.parkingImage.setImageResource(R.drawable.ic_parking_placeholder)
            val photoData = parkings[position].photoData
            if (photoData != null) {
                val imagePath = photoData.entrancePhoto
                if (imagePath != null) {
                    // This bare expression throws if context is null; otherwise it smart-casts
                    // context to non-null for the Glide and resource calls below.
                    context!!
                    val parkingImageView = holder.parkingImage
                    if (!TextUtils.isEmpty(imagePath)) {
                        // Center-crops the image, then rounds its corners with a 12-pixel radius.
                        val requestOptions = RequestOptions()
                            .transform(MultiTransformation(CenterCrop(), RoundedCorners(12)))

                        // Results are disk-cached, fetched at immediate priority with a 30000 ms
                        // timeout, and handled by PlaceholderImageListener on failure. For
                        // example, "photos/a.jpg?v=2" gives File.name "a.jpg?v=2", and the split
                        // keeps "a.jpg", so changing only the query string reuses the cached
                        // image.
                        Glide.with(context)
                            .load(imagePath)
                            // Cache key is the file name without its query string
                            .signature(ObjectKey(File(imagePath).name.split("?")[0]))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.IMMEDIATE)
                            .skipMemoryCache(false)
                            .timeout(30000)
                            .apply(requestOptions)
                            .listener(PlaceholderImageListener(parkingImageView, context))
                            .placeholder(
                                context.resources.getDrawable(
                                    R.drawable.ic_parking_placeholder, context.theme
                                )
                            )
                            .into(parkingImageView)
                    } else {
                        // A present but empty path skips Glide and shows the placeholder directly.
                        parkingImageView.setImageDrawable(
                            context.resources.getDrawable(
                                R.drawable.ic_parking_placeholder, context.theme
                            )
                        )
                    }
                }
            }

            // The lambda reads parkings[position] with the position captured at bind time, not the
            // holder's current position.
            holder.favoriteIcon.setOnClickListener(View.OnClickListener {
                clickListener.onFavoriteSelected(parkings[position])
            })

            // The buttons are restyled only when bookability is known; with null, they keep
            // whatever style the recycled holder last had.
            if (parkings[position].isParkPlusBookable != null) {
                val isBookable = parkings[position].isParkPlusBookable!!
                val rebookButton = holder.rebookButton
                val navigateButton = holder.navigateButton

                // Bookable rows show rebook and turn navigate into plain blue text; other rows
                // hide rebook and give navigate the drawable_rebook_navigate_btn background with
                // the normal text colour.
                if (isBookable) {
                    rebookButton.visibility = View.VISIBLE
                    navigateButton.background = null
                    navigateButton.setTextColor(
                        ContextCompat.getColor(
                            navigateButton.context, R.color.app_blue_color
                        )
                    )
                } else {
                    rebookButton.visibility = View.GONE
                    navigateButton.background = context?.resources?.getDrawable(
                        R.drawable.drawable_rebook_navigate_btn, context?.theme
                    )
                    navigateButton.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            context!!, R.color.normalTextColor
                        )
                    )
                }
            }
        } else {
            // Empty list: the card is hidden and only the message view is shown.
            view.visibility = View.GONE
            // If the adapter was built with at least one item, the list is now empty because of a
            // search, so the search-specific message is used.
            if (initialSize >= 1) {
                emptyView.text = context?.getString(R.string.no_bookings_yet_for_searched_criteria)
            } else {
                emptyView.text = context?.getString(R.string.no_bookings_yet)
            }
            emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Inflated against the parent for its layout params but not attached, because RecyclerView
     * attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingViewHolder {
        return ParkingViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.parking_fav_card_view, parent, false
            ),
            clickListener
        )
    }

    /**
     * Looks up each child view once per inflated card, so later binds reuse these references.
     */
    inner class ParkingViewHolder(
        view: View,
        clickListenerParking: FavoriteListView,
    ) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {

        val parkingImage: ImageView = view.findViewById(R.id.parking_image)
        val vehicleName: TextView = view.findViewById(R.id.vehicle_name)
        val bookingAddress: TextView = view.findViewById(R.id.booking_address)
        val rating: TextView = view.findViewById(R.id.rating)
        val rebookButton: Button = view.findViewById(R.id.rebook_btn)
        val navigateButton: Button = view.findViewById(R.id.navigate_btn)
        val noBookingsView: TextView = view.findViewById(R.id.no_bookings_view)
        val containerParkingCard: ConstraintLayout = view.findViewById(R.id.container_parking_card)
        val favoriteIcon: ImageView = view.findViewById(R.id.fav_parking)

        init {
            val tempView = view.findViewById<ConstraintLayout>(R.id.parking_card)
            val layoutParams = tempView.layoutParams
            // Forces the inner card to full width, whatever width the layout file gives it.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            tempView.layoutParams = layoutParams

            // The holder is the single click handler for the whole card and both buttons; long
            // presses also come here.
            view.setOnClickListener(this)
            rebookButton.setOnClickListener(this)
            navigateButton.setOnClickListener(this)
            view.setOnLongClickListener(this)
        }

        /**
         * Maps the clicked view's id to an action code: rebook sends 3, navigate sends 0 and the
         * card itself sends 4; any other id is ignored. adapterPosition can be
         * RecyclerView.NO_POSITION (-1) while a layout update is pending.
         */
        override fun onClick(view: View?) {
            val callParking = view?.id
            callParking?.let { call ->
                if (call == rebookButton.id) {
                    clickListener.onItemAction(adapterPosition, 3)
                } else if (call == navigateButton.id) {
                    clickListener.onItemAction(adapterPosition, 0)
                } else if (call == itemView.id) {
                    clickListener.onItemAction(adapterPosition, 4)
                }
            }
        }

        /**
         * Returning true consumes every long press without taking any action.
         */
        override fun onLongClick(v: View?): Boolean {
            return true
        }
    }


}
