/*
 * Renders parking bookings as cards in a RecyclerView and forwards taps on a card or its buttons
 * to a BookingHistoryListener, passing the adapter position and a numeric action code. When the
 * bookings list is empty, the adapter reports one row and binds it as a message instead of a card.
 * For each booking, onBindViewHolder sets the text fields, the image, the favourite icon, the card
 * background and tag, the button page and the rating page from that booking's fields. The Filter
 * is created on first request and is given this adapter and the same bookings list. The row count
 * is read from bookings on every call.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse.Booking
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import java.text.SimpleDateFormat
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

/**
 * The bookings list is a public constructor property, and the same instance is handed to the
 * filter, so anything holding either reference works on the list this adapter renders.
 */
class ParkingBookingsAdapter(
    context: FragmentActivity?,
    val bookings: ArrayList<Booking>,
    private val actionListener: BookingHistoryListener,
) : RecyclerView.Adapter<ParkingBookingsAdapter.ParkingViewHolder>(), Filterable {

    /**
     * Nullable, so every string and drawable lookup below goes through safe calls; with a null
     * context those calls produce null text or a null drawable.
     */
    val context: Context? = context

    /**
     * Captured once from the list size at construction; the empty-row message uses it to tell a
     * list that had bookings and is now empty from one that was empty from the start.
     */
    private val originalCount = bookings.size

    /**
     * Built on the first getFilter call and reused after that.
     */
    private var filter: BookingHistoryFilter? = null


    inner class ParkingViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        View.OnLongClickListener {

        val parkingImage: ImageView = view.findViewById(R.id.parking_image)
        val favoriteIcon: ImageView = view.findViewById(R.id.fav_parking)
        val orderIdText: TextView = view.findViewById(R.id.order_id)
        val vehicleNameText: TextView = view.findViewById(R.id.vehicle_name)
        val addressText: TextView = view.findViewById(R.id.parking_address)
        val startTimeText: TextView = view.findViewById(R.id.booking_start_timing)
        val endTimeText: TextView = view.findViewById(R.id.booking_end_timing)
        val ratingText: TextView = view.findViewById(R.id.rating)
        val navigateButton: Button = view.findViewById(R.id.navigate_btn)
        val buttonSwitcher: ViewFlipper = view.findViewById(R.id.btn_view_switcher)
        val cardContainer: ConstraintLayout = view.findViewById(R.id.container_parking_card)
        val parkingTagIcon: ImageView = view.findViewById(R.id.parking_tag)
        val ratingSwitcher: ViewFlipper = view.findViewById(R.id.rating_view_switcher)
        val noBookingsText: TextView = view.findViewById(R.id.no_bookings_view)
        val rateButton: Button = view.findViewById(R.id.rate_btn)
        val rebookButton: Button = view.findViewById(R.id.rebook_btn)

        init {

            // Forces the inner card to match the row's width by editing its existing layout params
            // in place.
            view.findViewById<ConstraintLayout>(R.id.parking_card).apply {
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            // The holder acts as both the row's and the buttons' click listener, so onClick must
            // tell the source apart by view id.
            view.setOnClickListener(this)
            favoriteIcon.setOnClickListener(this)
            navigateButton.setOnClickListener(this)
            rateButton.setOnClickListener(this)
            rebookButton.setOnClickListener(this)
            // The long-click listener is set on the row only, not on the buttons.
            view.setOnLongClickListener(this)
        }

        // Action codes: 0 navigate, 1 favourite, 2 rate, 3 rebook, 5 card item
        override fun onClick(view: View?) {

            // Each branch passes bindingAdapterPosition; the placeholder row sits at position 0,
            // so a tap on it reports position 0 with code 5 even when bookings is empty.
            when (view?.id) {
                navigateButton.id -> {
                    actionListener.onCountChanged(
                        bindingAdapterPosition,
                        0
                    )
                }

                favoriteIcon.id -> {
                    actionListener.onCountChanged(
                        bindingAdapterPosition,
                        1
                    )
                }

                rateButton.id -> {
                    actionListener.onCountChanged(
                        bindingAdapterPosition,
                        2
                    )
                }

                rebookButton.id -> {
                    actionListener.onCountChanged(
                        bindingAdapterPosition,
                        3
                    )
                }

                itemView.id -> {
                    actionListener.onCountChanged(
                        bindingAdapterPosition, 5
                    )
                }
            }
        }

        override fun onLongClick(view: View?): Boolean {
            // Returning true consumes the long press, so releasing after a long press does not
            // also fire onClick with code 5.
            return true
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingViewHolder {

        // Inflates with attachToRoot false so the row takes the parent's layout params while
        // RecyclerView adds it itself.
        return ParkingViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.parking_card_view, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // Never returns less than 1, which leaves room for the message row: 0 bookings gives 1
        // row, and 3 bookings gives 3.
        return if (bookings.size >= 1) bookings.size else 1
    }


    override fun getFilter(): Filter {

        if (filter == null) {
            // The filter gets this adapter and the live bookings list.
            filter = BookingHistoryFilter(this, bookings)
        }

        return filter!!
    }

    override fun onBindViewHolder(holder: ParkingViewHolder, position: Int) {
        val ctx = context
        var eStartTime: String
        var eEndTime: String

        // Chooses between binding a booking card and binding the message row.
        if (bookings.size >= 1) {

            // Both visibilities are reset here because a holder that showed the message row may be
            // reused for a booking.
            holder.noBookingsText.visibility = View.GONE
            holder.cardContainer.visibility = View.VISIBLE

            // The localised prefix is joined directly to the booking number; without a number the
            // text is cleared so a reused holder does not keep an earlier id.
            if (bookings[position].bookingNumber.isNullOrEmpty().not())
                holder.orderIdText.text = ctx?.getString(R.string.order_id) +
                        bookings[position].bookingNumber
            else
                holder.orderIdText.text = ""

            // Both model and registration must be present; for example, model "swift" with
            // registration "ab12" is shown as "SWIFT (AB12)".
            if (bookings[position].vehicleModel.isNullOrEmpty().not()
                && bookings[position].vehicleRegistrationNumber.isNullOrEmpty().not()
            )
                holder.addressText.text =
                    "${bookings[position].vehicleModel?.uppercase(Locale.ROOT)} " +
                            "(${bookings[position].vehicleRegistrationNumber?.uppercase(Locale.ROOT)})"

            if (bookings[position].displayName.isNullOrEmpty().not())
                holder.vehicleNameText.text = bookings[position].displayName

            if (bookings[position].startDateTime.isNullOrEmpty().not()) {

                val sourceFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                // Input must match "yyyy-MM-dd HH:mm"; a non-matching string makes parse throw
                // ParseException, which nothing here catches.
                val date = sourceFormat.parse(bookings[position].startDateTime!!)
                val newFormat =
                    SimpleDateFormat("dd/MM/yyyy, hh:mm aa", Locale.getDefault())

                eStartTime = newFormat.format(date)
                // Reformats the time to 12-hour form, so 14:30 becomes 02:30 PM. Uppercasing turns
                // any lowercase am/pm marker to uppercase, and the trailing " - " lets the start
                // and end fields read as a range.
                eStartTime = "${eStartTime.uppercase(Locale.getDefault())} - "
                holder.startTimeText.text = eStartTime
            }

            if (bookings[position].endDateTime.isNullOrEmpty().not()) {
                val sourceFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                val date = sourceFormat.parse(bookings[position].endDateTime!!)

                val newFormat = SimpleDateFormat("dd/MM/yyyy, hh:mm aa", Locale.getDefault())
                eEndTime = newFormat.format(date)
                eEndTime = eEndTime.uppercase(Locale.getDefault())
                holder.endTimeText.text = eEndTime
            }
            // The entrance photo is loaded only when its toString() is non-empty; otherwise the
            // placeholder drawable is set.
            if (bookings[position].photoDetailsDto != null
                && bookings[position].photoDetailsDto?.entrancePhoto != null
                && bookings[position].photoDetailsDto?.entrancePhoto.toString().isNotEmpty()
            ) {
                ctx?.let { mContext ->
                    ImageLoader.loadImage(
                        mContext,
                        holder.parkingImage,
                        bookings[position].photoDetailsDto?.entrancePhoto.toString()
                    )
                }
            } else {
                holder.parkingImage.setImageDrawable(
                    ctx?.resources?.getDrawable(
                        R.drawable.ic_parking_placeholder,
                        ctx.theme
                    )
                )
            }

            // Only true shows the selected icon; false and null both show the plain one.
            when (bookings[position].isFavorite) {
                true -> {
                    holder.favoriteIcon.setImageDrawable(
                        ctx?.resources?.getDrawable(
                            R.drawable.ic_fav_parking_selected,
                            ctx.theme
                        )
                    )
                }

                else -> {
                    holder.favoriteIcon.setImageDrawable(
                        ctx?.resources?.getDrawable(
                            R.drawable.ic_fav_parking,
                            ctx.theme
                        )
                    )
                }
            }

            // The first matching branch wins, so a FAILED status (matched case-insensitively)
            // outranks isParked, and isParked outranks the isCompleted check.
            val bk = bookings[position]
            when {
                bk.status.equals("FAILED", true) -> {
                    holder.parkingTagIcon.visibility = View.VISIBLE
                    holder.cardContainer.background = ctx?.resources
                        ?.getDrawable(R.drawable.drawable_parking_card_failed, ctx.theme)
                    holder.parkingTagIcon
                        .setBackgroundResource(R.drawable.ic_failed_booking_tag)
                }

                bk.isParked == true -> {
                    holder.parkingTagIcon.visibility = View.VISIBLE
                    holder.cardContainer.background = ctx?.resources
                        ?.getDrawable(R.drawable.drawable_parking_card_active, ctx.theme)
                    holder.parkingTagIcon
                        .setBackgroundResource(R.drawable.ic_car_parked_tag)
                }

                bk.isCompleted == 0 -> {
                    // Both times are passed through toString(), so a null field reaches
                    // isNowBetween as the text "null". The active look also requires
                    // lastCheckOutTime to be null.
                    if(DateTimeUtils.isNowBetween(bk.startDateTime.toString(), bk.endDateTime.toString())
                        && bk.lastCheckOutTime == null){
                        holder.parkingTagIcon.visibility = View.VISIBLE
                        holder.cardContainer.background = ctx?.resources
                            ?.getDrawable(R.drawable.drawable_parking_card_active, ctx.theme)
                        holder.parkingTagIcon
                            .setBackgroundResource(R.drawable.ic_booking_active_tag)
                    }else{
                        // The tag is made visible again in every branch because the last branch
                        // hides it and holders are reused.
                        holder.parkingTagIcon.visibility = View.VISIBLE
                        holder.cardContainer.background = ctx?.resources?.getDrawable(
                            R.drawable.drawable_parking_card_border_normal,
                            ctx.theme
                        )
                        holder.parkingTagIcon
                            .setBackgroundResource(R.drawable.ic_booking_upcoming_tag)
                    }
                }

                else -> {
                    // Bookings that match none of the cases show no tag.
                    holder.parkingTagIcon.visibility = View.GONE
                    holder.cardContainer.background = ctx?.resources
                        ?.getDrawable(R.drawable.drawable_parking_card_border_normal, ctx.theme)
                }
            }

            when {
                // The button page checks isParked first, and the parked case relabels the navigate
                // button "return to car".
                bookings[position].isParked == true -> {
                    holder.buttonSwitcher.displayedChild = 0
                    holder.navigateButton.text = ctx?.getString(R.string.return_to_car)
                }

                // Completed or FAILED bookings show the second page of buttonSwitcher instead of
                // the navigate button.
                bookings[position].isCompleted != 0
                        || bookings[position].status.equals("FAILED", true)-> {
                    holder.buttonSwitcher.displayedChild = 1
                }

                DateTimeUtils.isNowBetween(bookings[position].startDateTime.toString(), bookings[position].endDateTime.toString())
                        && bookings[position].lastCheckOutTime == null -> {
                    // Any booking that reaches this point shows page 0 with the "navigate" label,
                    // whether or not the time check passes; the label is set again because a
                    // reused holder may still show "return to car".
                    holder.buttonSwitcher.displayedChild = 0
                    holder.navigateButton.text = ctx?.getString(R.string.navigate)
                }

                else -> {
                    holder.buttonSwitcher.displayedChild = 0
                    holder.navigateButton.text = ctx?.getString(R.string.navigate)
                }
            }


            when {
                // Having any feedbackDetails switches to the rating display and shows its rating
                // after a leading space; with none, page 0 of ratingSwitcher is shown.
                bookings[position].feedbackDetails != null -> {
                    holder.ratingSwitcher.displayedChild = 1
                    holder.ratingText.text = " ${bookings[position].feedbackDetails?.rating}"
                }
                else -> {
                    holder.ratingSwitcher.displayedChild = 0
                }
            }

        } else {
            // Message row: the card is hidden, and the message depends on originalCount. For
            // example, a list that held 4 bookings and is now empty shows the searched-criteria
            // message, while a list that was empty from the start shows the plain no-bookings
            // message.
            holder.cardContainer.visibility = View.GONE
            if (originalCount >= 1) {
                holder.noBookingsText.text = ctx?.getString(R.string.no_bookings_yet_for_searched_criteria)
            } else {
                holder.noBookingsText.text = ctx?.getString(R.string.no_bookings_yet)
            }
            holder.noBookingsText.visibility = View.VISIBLE
        }
    }
}
