/*
 * Binds up to five parking bookings to cards in a RecyclerView and turns taps on each card into
 * action codes for a BookingActionListener. Each holder looks up its views once and registers
 * itself as the click handler for five of them, so onClick maps the tapped view's id to an action
 * code and reports it with the holder's adapter position. onBindViewHolder fills the text fields
 * and loads the entrance photo. It also sets the favorite icon and picks the card border, status
 * tag and button group from the booking's status, its parked and completed flags, and whether now
 * lies between its start and end times.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class BookingHistoryAdapter(
    context: FragmentActivity?,
    private val bookings: ArrayList<ParkingBookingsResponse.Booking>,
    private val listener: BookingActionListener
) : RecyclerView.Adapter<BookingHistoryAdapter.BookingViewHolder>() {

    /**
     * Kept as a nullable Context, so every string and drawable lookup below goes through a safe
     * call.
     */
    private val context: Context? = context

    /**
     * Declared inner so that onClick can reach the adapter's listener.
     */
    inner class BookingViewHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {

        val parkingImage: ImageView = itemView.findViewById(R.id.parking_image)

        val favoriteImage: ImageView = itemView.findViewById(R.id.fav_parking)

        val orderIdText: TextView = itemView.findViewById(R.id.order_id)

        val vehicleNameText: TextView = itemView.findViewById(R.id.vehicle_name)

        val parkingAddressText: TextView = itemView.findViewById(R.id.parking_address)

        val startTimingText: TextView = itemView.findViewById(R.id.booking_start_timing)

        val endTimingText: TextView = itemView.findViewById(R.id.booking_end_timing)

        val ratingText: TextView = itemView.findViewById(R.id.rating)

        val navigateButton: Button = itemView.findViewById(R.id.navigate_btn)

        val rateButton: Button = itemView.findViewById(R.id.rate_btn)

        val rebookButton: Button = itemView.findViewById(R.id.rebook_btn)

        val buttonSwitcher: ViewFlipper = itemView.findViewById(R.id.btn_view_switcher)

        val cardContainer: ConstraintLayout = itemView.findViewById(R.id.container_parking_card)

        val parkingTagImage: ImageView = itemView.findViewById(R.id.parking_tag)

        val ratingSwitcher: ViewFlipper = itemView.findViewById(R.id.rating_view_switcher)

        /**
         * Only these five views forward clicks; taps elsewhere on the card produce no callback.
         */
        init {
            navigateButton.setOnClickListener(this)
            rateButton.setOnClickListener(this)
            rebookButton.setOnClickListener(this)
            favoriteImage.setOnClickListener(this)
            cardContainer.setOnClickListener(this)
        }

        /**
         * bindingAdapterPosition is read at click time, so it reflects moves made since binding,
         * and is RecyclerView.NO_POSITION (-1) while the item is being removed. A view whose id
         * matches none of the five branches is ignored.
         */
        override fun onClick(view: View?) {
            when (view?.id) {
                navigateButton.id -> listener.onBookingActionClicked(
                    BookingActionListener.NAVIGATE, bindingAdapterPosition)
                rateButton.id -> listener.onBookingActionClicked(
                    BookingActionListener.RATE, bindingAdapterPosition)
                favoriteImage.id -> listener.onBookingActionClicked(
                    BookingActionListener.FAVORITE, bindingAdapterPosition)
                rebookButton.id -> listener.onBookingActionClicked(
                    BookingActionListener.RE_BOOK, bindingAdapterPosition)
                cardContainer.id -> listener.onBookingActionClicked(
                    BookingActionListener.VIEW_DETAILS, bindingAdapterPosition)
            }
        }
    }

    /**
     * Caps the row count at five. With 8 bookings only indices 0 to 4 are bound; with 3 bookings
     * all three are.
     */
    override fun getItemCount(): Int {
        return if (bookings.size > 5) {
            5
        } else {
            bookings.size
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.parking_card_view,
            parent,
            false
        )
        return BookingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        // Each text field below is set only when its source value is non-empty. Otherwise the view
        // keeps whatever it last showed.
        val bookingList: ParkingBookingsResponse.Booking = bookings[position]

        // Order ID
        if (!bookingList.bookingNumber.isNullOrEmpty()) {
            holder.orderIdText.text =
                context?.getString(com.dalrafen.suzukiconnect_generation_2.R.string.order_id) + bookingList.bookingNumber
        }

        // Vehicle Details
        if (!bookingList.vehicleModel.isNullOrEmpty() && !bookingList.vehicleRegistrationNumber.isNullOrEmpty()) {
            // A model of "swift" and a registration of "ab12cd" give "SWIFT (AB12CD)". Both parts
            // are uppercased with Locale.ROOT, so the result does not depend on the device
            // language.
            val vehicleDetails = bookingList.vehicleModel?.uppercase(
                Locale.ROOT
            ) + " (" + bookingList.vehicleRegistrationNumber?.uppercase(
                Locale.ROOT
            ) + ")"
            holder.parkingAddressText.text = vehicleDetails
        }

        // Parking Name
        if (!bookingList.displayName.isNullOrEmpty()) {
            holder.vehicleNameText.text = bookingList.displayName
        }

        // Booking Start Timing
        if (!bookingList.startDateTime.isNullOrEmpty()) {
            // Turns a 24-hour input such as 14:30 into a 12-hour form such as 02:30 PM, with the
            // day written first. The AM/PM marker comes from the default locale and is then
            // uppercased.
            val inputFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val date: Date = inputFormatter.parse(bookingList.startDateTime!!)
            val outPutFormatter = SimpleDateFormat("dd/MM/yyyy, hh:mm aa", Locale.getDefault())
            // The trailing " - " joins this text to the end time, so the two read as one range.
            holder.startTimingText.text = outPutFormatter.format(date).uppercase(Locale.getDefault()) + " - "
        }

        // Booking End Timing
        if (!bookingList.endDateTime.isNullOrEmpty()) {
            val inputFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val date: Date = inputFormatter.parse(bookingList.endDateTime!!)
            val outPutFormatter = SimpleDateFormat("dd/MM/yyyy, hh:mm aa", Locale.getDefault())
            holder.endTimingText.text = outPutFormatter.format(date).uppercase(Locale.getDefault())
        }

        // Parking images
        var imageUrl: Any? = ""
        // The view is reset first, so an empty or null entrance photo shows the placeholder, not
        // the previous image of a recycled view.
        Glide.with(holder.parkingImage).clear(holder.parkingImage)
        holder.parkingImage.setImageResource(R.drawable.ic_parking_placeholder)
        // When there is no photo object or no entrance photo URL, the placeholder set just above
        // stays in place.
        if (bookingList.photoDetailsDto != null) {
            imageUrl = bookingList.photoDetailsDto?.entrancePhoto
            if (imageUrl != null && imageUrl.toString().isNotEmpty() && context != null) {
                ImageLoader.loadImage(context, holder.parkingImage, imageUrl.toString())
            }
        }

        // Favorite - Add to or Remove from
        if (bookingList.isFavorite == true) {
            holder.favoriteImage.setImageDrawable(
                context?.resources?.getDrawable(
                    R.drawable.ic_fav_parking_selected,
                    context.theme
                )
            )
        } else {
            holder.favoriteImage.setImageDrawable(
                context?.resources?.getDrawable(
                    R.drawable.ic_fav_parking,
                    context.theme
                )
            )
        }

        // Failed Booking Display - Red tag
        val bookingFailed: Boolean = bookingList.status.equals("FAILED", true)
        // Checks run in priority order: failed, then parked, then not completed, then everything
        // else. A failed booking that is also parked therefore gets the failed tag and border.
        if (bookingFailed) {
            holder.parkingTagImage.visibility = View.VISIBLE
            holder.cardContainer.background = context?.resources?.getDrawable(
                R.drawable.drawable_parking_card_failed,
                context.theme
            )
            holder.parkingTagImage.setBackgroundResource(R.drawable.ic_failed_booking_tag)
        } else if (bookingList.isParked == true) {  // Parked Status - Blue
            holder.apply {
                parkingTagImage.visibility = View.VISIBLE
                cardContainer.background = context?.resources?.getDrawable(
                    R.drawable.drawable_parking_card_active,
                    context.theme
                )
                parkingTagImage.setBackgroundResource(R.drawable.ic_car_parked_tag)
            }
        } else if (bookingList.isCompleted == 0) {
            // A booking is shown as active only when now lies within its booking window and no
            // checkout time is recorded.
            if (DateTimeUtils.isNowBetween(
                    bookingList.startDateTime.toString(),
                    bookingList.endDateTime.toString()
                )
                && bookingList.lastCheckOutTime == null
            ) {
                holder.parkingTagImage.visibility = View.VISIBLE
                holder.cardContainer.background = context?.resources?.getDrawable(
                    R.drawable.drawable_parking_card_active,
                    context.theme
                )
                holder.parkingTagImage.setBackgroundResource(R.drawable.ic_booking_active_tag)
            } else {
                // Outside the window, or once lastCheckOutTime is set, an uncompleted booking gets
                // the upcoming tag and the normal border.
                holder.parkingTagImage.visibility = View.VISIBLE
                holder.cardContainer.background = context?.resources?.getDrawable(
                    R.drawable.drawable_parking_card_border_normal,
                    context.theme
                )
                holder.parkingTagImage.setBackgroundResource(R.drawable.ic_booking_upcoming_tag)
            }
        } else {
            // Bookings in the final else branch hide the tag entirely and use the normal border.
            holder.parkingTagImage.visibility = View.GONE
            holder.cardContainer.background = context?.resources?.getDrawable(
                R.drawable.drawable_parking_card_border_normal,
                context.theme
            )
        }

        // Parked Status and Current time between Booking time
        if (bookingList.isParked == true) {
            // Re-locate my car button
            holder.buttonSwitcher.displayedChild = 0
            // Child 0 holds navigateButton. For a parked booking it is relabeled to lead back to
            // the car.
            holder.navigateButton.text = context?.getString(R.string.return_to_car)
        } else {
            // Navigate button for an active booking that is not checked out yet
            if (bookingList.isCompleted == 0 && !bookingFailed) {
                // Both outcomes of the window test set the child and text, so a recycled holder
                // never keeps what a previous booking left.
                if (DateTimeUtils.isNowBetween(
                        bookingList.startDateTime.toString(),
                        bookingList.endDateTime.toString()
                    )
                    && bookingList.lastCheckOutTime == null
                ) {
                    holder.buttonSwitcher.displayedChild = 0
                    holder.navigateButton.text = context?.getString(R.string.navigate)
                } else {
                    holder.buttonSwitcher.displayedChild = 0
                    holder.navigateButton.text = context?.getString(R.string.navigate)
                }
            } else {
                // Rate and Rebook buttons group
                holder.buttonSwitcher.displayedChild = 1
            }
        }

        // Ratings and Feedback
        if (bookingList.feedbackDetails != null) {
            // Child 1 shows the rating text and child 0 is shown when there is no feedback. A
            // rating of 4 is displayed as " 4", with a leading space.
            holder.ratingSwitcher.displayedChild = 1
            val rating = " ${bookingList.feedbackDetails?.rating}"
            holder.ratingText.text = rating
        } else {
            holder.ratingSwitcher.displayedChild = 0
        }
    }
}
