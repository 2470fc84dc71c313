/*
 * Binds favourite-parking records from a list into card views, showing at most the first five
 * entries. onCreateViewHolder inflates each card, and its ViewHolder sends card, rebook and
 * navigate taps to the FavoriteListView listener as a position plus an action code.
 * onBindViewHolder fills in the text fields, loads the entrance photo through Glide with
 * ParkingImageListener as the failure fallback, and wires the favourite icon. Binding and click
 * handling both read favoriteParkings by position, so the list must stay in step with what the
 * adapter has been told.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import java.io.File

/**
 * RecyclerView adapter that renders at most five [ParkingFavoritesResponse.FavoriteParkings] cards.
 */
class FavoriteParkingAdapter(
    activity: FragmentActivity?,
    val favoriteParkings: ArrayList<ParkingFavoritesResponse.FavoriteParkings>?,
    val listener: FavoriteListView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable because the activity may be null, yet the image branch and the non-bookable branch
     * dereference it with !!, so binding those cards needs a non-null activity.
     */
    val context: Context? = activity

    // ────────────────────────────────────────────────────────────────────────────
    // RecyclerView.Adapter overrides
    // ────────────────────────────────────────────────────────────────────────────

    override fun getItemCount(): Int {
        // The list must be non-null here because of !!. A list of 8 favourites shows 5 cards, and
        // a list of 3 shows 3.
        val size = favoriteParkings!!.size
        return if (size > 5) 5 else size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ViewHolder
        // Position is always below getItemCount, so only the first five entries are ever read.
        val data = favoriteParkings?.get(position)

        vh.vehicleName.text = data?.name.orEmpty()
        vh.bookingAddress.text = data?.address?.addressLine1.orEmpty()

        // Rating
        val rating = data?.averageRating
        // isNullOrEmpty covers both a missing rating and an empty string, and INVISIBLE hides the
        // label while keeping its layout space.
        if (rating.isNullOrEmpty()) {
            vh.ratingText.visibility = View.INVISIBLE
        } else {
            vh.ratingText.text = rating
        }

        // Parking image via Glide
        val imageUrl = data?.photoData?.entrancePhoto
        // A null URL or an empty string resets the image view to the placeholder.
        if (imageUrl != null) {
            val ctx = context!!
            if (!TextUtils.isEmpty(imageUrl)) {
                val requestOptions =
                    RequestOptions().transform(CenterCrop(), RoundedCorners(12))
                // File.name keeps only the text after the last slash, and the split drops any
                // query, so a URL ending in gate.jpg?v=2 yields gate.jpg as the request signature.
                val extraParams = File(imageUrl).name.split("?")
                Glide.with(ctx)
                    .load(imageUrl)
                    .signature(ObjectKey(extraParams[0]))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.IMMEDIATE)
                    .skipMemoryCache(false)
                    .timeout(30_000)
                    .apply(requestOptions)
                    .listener(
                        ParkingImageListener(
                            imageView = vh.parkingImage,
                            context = ctx
                        )
                    )
                    .placeholder(
                        ctx.resources.getDrawable(
                            R.drawable.ic_parking_placeholder,
                            ctx.theme
                        )
                    )
                    .into(vh.parkingImage)
            } else {
                // An empty URL string sets the placeholder directly without starting a Glide
                // request.
                vh.parkingImage.setImageDrawable(
                    ctx.resources.getDrawable(
                        R.drawable.ic_parking_placeholder,
                        ctx.theme
                    )
                )
            }
        } else {
            // Clearing cancels any request still pending for a recycled view, so that request
            // cannot later replace the placeholder.
            Glide.with(vh.parkingImage).clear(vh.parkingImage)
            vh.parkingImage.setImageResource(R.drawable.ic_parking_placeholder)
        }

        // Toggle favourite
        if (data != null) {
            vh.favoriteButton.setOnClickListener {
                // When the icon is tapped, the item is read again using the position captured at
                // bind time, not the holder's current position.
                favoriteParkings?.get(position)?.let { listener.onFavoriteSelected(it) }
            }
        }

        // Show/hide rebook button depending on PLUS bookable flag.
        when (data?.isParkPlusBookable) {
            true -> vh.rebookButton.visibility = View.VISIBLE
            // Non-bookable parkings hide the rebook button and restyle navigate with the rebook
            // drawable and normal text colour. A null flag leaves both buttons as they are.
            false -> {
                vh.rebookButton.visibility = View.GONE
                vh.navigateButton.background = context?.resources?.getDrawable(
                    R.drawable.drawable_rebook_navigate_btn,
                    context.theme
                )
                vh.navigateButton.setTextColor(
                    ContextCompat.getColor(context!!, R.color.normalTextColor)
                )
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the card to the parent itself, and the
        // parent only supplies layout params.
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.parking_fav_card_view, parent, false)
        )
    }

    // ────────────────────────────────────────────────────────────────────────────
    // Inner ViewHolder
    // ────────────────────────────────────────────────────────────────────────────

    /**
     * Holds references to each card's views and wires up click / long-press listeners.
     */
    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {

        val parkingImage: ImageView = itemView.findViewById(R.id.parking_image)
        val vehicleName: TextView = itemView.findViewById(R.id.vehicle_name)
        val bookingAddress: TextView = itemView.findViewById(R.id.booking_address)
        val ratingText: TextView = itemView.findViewById(R.id.rating)
        val rebookButton: Button = itemView.findViewById(R.id.rebook_btn)
        val navigateButton: Button = itemView.findViewById(R.id.navigate_btn)
        val favoriteButton: ImageView = itemView.findViewById(R.id.fav_parking)

        /**
         * The favourite icon is not registered here; its listener is set on each bind in
         * onBindViewHolder.
         */
        init {
            itemView.setOnClickListener(this)
            rebookButton.setOnClickListener(this)
            navigateButton.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }

        override fun onClick(v: View?) {
            // The codes follow FavoriteListView.onItemAction: 3 for rebook, 0 for navigate and 4
            // for the card itself. Any other view id is ignored.
            when (v?.id) {
                rebookButton.id -> listener.onItemAction(
                    adapterPosition,
                    3
                )
                navigateButton.id -> listener.onItemAction(
                    adapterPosition,
                    0
                )
                itemView.id -> listener.onItemAction(
                    adapterPosition,
                    4
                )
            }
        }

        /**
         * Returning true consumes the long press, so releasing the finger does not also fire a
         * click.
         */
        override fun onLongClick(v: View?): Boolean = true
    }
}
