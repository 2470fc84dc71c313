/*
 * Shows a list of parking lots in a RecyclerView and fills each row with the lot's name, hours,
 * rating, favourite mark, fee, open or closed state and distance. Every row uses one of two card
 * layouts, and the constructor's itemViewType fixes the choice: 0 inflates CardLayoutBinding rows
 * held by ParkingItemViewHolder, and any other value inflates ButtonsBinding rows held by
 * ParkingSlotViewHolder. Callers pass a list to setParkings, which replaces the whole list and
 * redraws it. onBindViewHolder then gets the price text from the companion's getFeeLabel and
 * getFeeSuffix, and sets open or closed colours and button visibility through styleListItem or
 * styleSlotItem. Clicks go to listener objects that are given this adapter and the bound parking.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.CardLayoutBinding
import com.dalrafen.suzukiconnect_generation_2.databinding.ButtonsBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.MultiActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.MultiClickListener
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * The constructor's itemViewType, not the viewType that RecyclerView passes in, decides the layout
 * of every row, and getItemViewType is not overridden. The activity is stored as a plain Context
 * and is used only for resources, the theme and strings.
 */
class ParkingAdapter(
    listener: ParkingMapCallbacks, context: DashBoardActivity, itemViewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = ParkingAdapter::class.java.canonicalName!!
    /**
     * Public. The bottom area of each list card calls onParkingActionClicked on it directly.
     */
    val listener: ParkingMapCallbacks = listener
    private val context: Context = context
    private val itemViewType: Int = itemViewType

    /**
     * Keeps the caller's list reference as it is and redraws every row. Passing null empties the
     * adapter, because getItemCount then returns 0. If the caller changes the list later, rows
     * only update after another notify call.
     */
    fun setParkings(parkings: ArrayList<ParkingLocationResponse.Parking>?) {
        this.parkings = parkings
        notifyDataSetChanged()
    }

    /**
     * Stays null until setParkings is first called.
     */
    private var parkings: ArrayList<ParkingLocationResponse.Parking>? = null

    /**
     * A null list counts as zero rows, so no bind runs before data arrives.
     */
    override fun getItemCount(): Int = parkings?.size ?: 0

    /**
     * Holder for the itemViewType == 0 layout; its binding's fields are addressed directly during
     * bind.
     */
    inner class ParkingItemViewHolder(val binding: CardLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for the other layout; it exposes its ButtonsBinding in the same way.
     */
    inner class ParkingSlotViewHolder(val binding: ButtonsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Picks the fill path from the holder's class. Both paths set every visibility they touch in
     * each branch, because recycled holders keep the state of the row they last showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ParkingItemViewHolder) {
            parkings?.let {
                // An empty list makes this path write nothing, so whatever the holder last showed
                // is left untouched.
                if (it.size > 0) {
                    val cardBinding = holder.binding
                    // Only the last row shows cardViewPrimary, and every row hides
                    // cardViewSecondary. With a single item, position 0 also counts as the first
                    // row, so that one row keeps cardViewPrimary hidden. With three items, only
                    // position 2 shows it.
                    if (position == 0) {
                        cardBinding.cardViewSecondary.visibility = View.GONE
                        cardBinding.cardViewPrimary.visibility = View.GONE
                    } else if (position == itemCount - 1) {
                        cardBinding.cardViewSecondary.visibility = View.GONE
                        cardBinding.cardViewPrimary.visibility = View.VISIBLE
                    } else {
                        cardBinding.cardViewSecondary.visibility = View.GONE
                        cardBinding.cardViewPrimary.visibility = View.GONE
                    }
                    val parking = it[position] ?: return
                    cardBinding.seventhText.text = parking.name ?: ""
                    // DateTimeUtils builds the hours text from the opening and closing times.
                    val paringTiming = DateTimeUtils.formatTimeRange(
                        parking.openingTime, parking.closingTime
                    )
                    cardBinding.sixthText.text = paringTiming
                    // A null rating shows as empty text, not as "null".
                    cardBinding.fourthText.text = parking.averageRating?.toString() ?: ""
                    // visibility
                    if (parking.isFavorite == true) {
                        cardBinding.thirdDivider.visibility = View.VISIBLE
                        cardBinding.firstImage.visibility = View.VISIBLE
                    } else {
                        cardBinding.thirdDivider.visibility = View.INVISIBLE
                        cardBinding.firstImage.visibility = View.INVISIBLE
                    }
                    // Null vehicle entries are dropped before the fee helpers run, and both
                    // helpers read only the first remaining entry. For example, a first vehicle
                    // with feeType "Fixed Price" and fixedCharges 50 gives amount "50" and
                    // duration "/fixed".
                    val amount = getFeeLabel(ArrayList(parking.vehicle.filterNotNull()))
                    val duration = getFeeSuffix(ArrayList(parking.vehicle.filterNotNull()))
                    // There are three cases. An empty amount hides all price views but keeps their
                    // space. "Free" shows only the label and removes the suffix and icon. Any
                    // other amount shows the price, the suffix and the icon.
                    if (amount.isEmpty()) {
                        cardBinding.thirdText.visibility = View.INVISIBLE
                        cardBinding.secondText.visibility = View.INVISIBLE
                        cardBinding.secondImage.visibility = View.INVISIBLE
                    } else if (amount.equals("Free", ignoreCase = true)) {
                        cardBinding.secondImage.visibility = View.GONE
                        cardBinding.secondText.visibility = View.GONE
                        cardBinding.thirdText.visibility = View.VISIBLE
                        cardBinding.thirdText.text = amount
                    } else {
                        cardBinding.secondImage.visibility = View.VISIBLE
                        cardBinding.secondText.visibility = View.VISIBLE
                        // The price text is made visible again here, since a recycled view may
                        // come from an empty-price row.
                        cardBinding.thirdText.visibility = View.VISIBLE
                        cardBinding.thirdText.text = amount
                        cardBinding.secondText.text = duration
                    }
                    val resources = context.resources
                    val btnNavigate = cardBinding.thirdButton
                    val btnClosedParkingNavigate = cardBinding.secondButton
                    val btnBookNow = cardBinding.firstButton
                    if (resources != null) {
                        // Only an explicit false counts as open, so a null isParkingClosed is
                        // shown as closed.
                        if (parking.isParkingClosed == false) {
                            cardBinding.fifthText.text = resources.getString(R.string.open)
                            cardBinding.fifthText.setTextColor(
                                resources.getColor(
                                    R.color.indicator_green, context.theme
                                )
                            )
                        } else {
                            cardBinding.fifthText.text = resources.getString(R.string.close)
                            cardBinding.fifthText.setTextColor(
                                resources.getColor(
                                    R.color.txt_unavailable_color, context.theme
                                )
                            )
                        }

                        // Open lots get the selected background when the parking is flagged as
                        // selected, and the first row always gets it too.
                        if (parking.isParkingClosed == false) {
                            val listItemDrawable = resources.getDrawable(
                                if (parking.isSelectedParking || position == 0) R.drawable.parking_list_item_background_selected else R.drawable.parking_list_item_background,
                                context.theme
                            )
                            // For open lots this shows firstButton and thirdButton and hides
                            // eighthText and secondButton. The booking check below runs afterwards
                            // and overwrites these same buttons, so it must stay after this call.
                            styleListItem(
                                cardBinding, listItemDrawable, resources.getColor(
                                    R.color.tracking_text_color, context.theme
                                ), View.VISIBLE, View.GONE, resources.getColor(
                                    R.color.normalTextColor, context.theme
                                )
                            )
                            // Only an explicit false turns booking off. In that case the book and
                            // navigate buttons are replaced by secondButton, and a null value
                            // keeps the booking buttons.
                            if (parking.isBookingAllowed == false) {
                                btnNavigate.visibility = View.GONE
                                btnBookNow.visibility = View.GONE
                                btnClosedParkingNavigate.visibility = View.VISIBLE
                            } else {
                                btnNavigate.visibility = View.VISIBLE
                                btnBookNow.visibility = View.VISIBLE
                                btnClosedParkingNavigate.visibility = View.GONE
                            }
                        } else {
                            // Closed lots get the disabled background and the disabled colour for
                            // both colour slots. They also show eighthText and secondButton
                            // instead of the two action buttons.
                            val listItemdisabled = resources.getDrawable(
                                R.drawable.parking_list_item_background_disabled, context.theme
                            )
                            styleListItem(
                                cardBinding,
                                listItemdisabled,
                                resources.getColor(
                                    R.color.button_disabled_text_color, context.theme
                                ),
                                View.GONE,
                                View.VISIBLE,
                                resources.getColor(
                                    R.color.button_disabled_text_color, context.theme
                                )
                            )
                        }
                        // A missing distance shows the dash string. formatDistance would return
                        // that same text, but here the null case is handled before the call.
                        val distance = parking.calculatedDistance
                        if (distance != null) {
                            cardBinding.firstText.text = formatDistance(distance)
                        } else {
                            cardBinding.firstText.text = resources.getString(R.string.dash)
                        }
                    }
                    // Listeners are reattached on every bind so that a recycled row acts on the
                    // parking it now shows. The same listener class gets 0 for the book button and
                    // 1 for the navigate button.
                    btnBookNow.setOnClickListener(ParkingCardClickListener(this, parking, 0))
                    btnClosedParkingNavigate.setOnClickListener(ParkingCardNavigateClickListener(this, parking, 0))
                    cardBinding.topLayout.setOnClickListener(
                        MultiActionClickListener(
                            parking, this, holder, 3
                        )
                    )
                    btnNavigate.setOnClickListener(ParkingCardClickListener(this, parking, 1))
                    // The distance text shown on the card at bind time is passed along, for
                    // example a formatted km value or the dash.
                    cardBinding.bottomLayout.setOnClickListener { listener.onParkingActionClicked(parking, cardBinding.firstText.text.toString()) }
                }
            }
        } else if (holder is ParkingSlotViewHolder) {
            // Mirrors the list path with three differences: no first or last row handling, no
            // selected background and no empty-list check.
            parkings?.let { parkings ->
                val parking = parkings.get(position) ?: return
                val cardBinding = holder.binding
                cardBinding.textSeventh.text = parking.name ?: ""
                val paringTiming = DateTimeUtils.formatTimeRange(
                    parking.openingTime, parking.closingTime
                )
                cardBinding.textSixth.text = paringTiming
                cardBinding.textFourth.text = parking.averageRating?.toString() ?: ""
                // visibility
                if (parking.isFavorite == true) {
                    cardBinding.viewThird.visibility = View.VISIBLE
                    cardBinding.imageFirst.visibility = View.VISIBLE
                } else {
                    cardBinding.viewThird.visibility = View.INVISIBLE
                    cardBinding.imageFirst.visibility = View.INVISIBLE
                }
                val amount = getFeeLabel(ArrayList(parking.vehicle.filterNotNull()))
                val duration = getFeeSuffix(ArrayList(parking.vehicle.filterNotNull()))
                if (amount.isEmpty()) {
                    cardBinding.textThird.visibility = View.INVISIBLE
                    cardBinding.textSecond.visibility = View.INVISIBLE
                    cardBinding.imageSecond.visibility = View.INVISIBLE
                } else if (amount.equals("Free", ignoreCase = true)) {
                    cardBinding.imageSecond.visibility = View.GONE
                    cardBinding.textSecond.visibility = View.GONE
                    cardBinding.textThird.visibility = View.VISIBLE
                    cardBinding.textThird.text = amount
                } else {
                    cardBinding.imageSecond.visibility = View.VISIBLE
                    cardBinding.textSecond.visibility = View.VISIBLE
                    cardBinding.textThird.visibility = View.VISIBLE
                    cardBinding.textThird.text = amount
                    cardBinding.textSecond.text = duration
                }
                val resources = context.resources
                if (resources != null) {
                    if (parking.isParkingClosed == false) {
                        cardBinding.textFifth.text = resources.getString(R.string.open)
                        cardBinding.textFifth.setTextColor(
                            resources.getColor(R.color.indicator_green, context.theme)
                        )
                    } else {
                        cardBinding.textFifth.text = resources.getString(R.string.close)
                        cardBinding.textFifth.setTextColor(
                            resources.getColor(
                                R.color.txt_unavailable_color, context.theme
                            )
                        )
                    }
                    // Slot rows always use the plain background, even for a selected parking.
                    if (parking.isParkingClosed == false) {
                        val listItemDrawable = resources.getDrawable(
                            R.drawable.parking_list_item_background, context.theme
                        )
                        // Same visibility rules as styleListItem: buttonFirst and buttonThird
                        // shown, textEighth and buttonSecond hidden. They are then overridden by
                        // the booking check below.
                        styleSlotItem(
                            cardBinding, listItemDrawable, resources.getColor(
                                R.color.tracking_text_color, context.theme
                            ), View.VISIBLE, View.GONE, resources.getColor(
                                R.color.normalTextColor, context.theme
                            )
                        )
                        if (parking.isBookingAllowed == false) {
                            cardBinding.buttonThird.visibility = View.GONE
                            cardBinding.buttonFirst.visibility = View.GONE
                            cardBinding.buttonSecond.visibility = View.VISIBLE
                        } else {
                            cardBinding.buttonThird.visibility = View.VISIBLE
                            cardBinding.buttonFirst.visibility = View.VISIBLE
                            cardBinding.buttonSecond.visibility = View.GONE
                        }
                    } else {
                        val listItemdisabled = resources.getDrawable(
                            R.drawable.parking_list_item_background_disabled, context.theme
                        )
                        styleSlotItem(
                            cardBinding,
                            listItemdisabled,
                            resources.getColor(
                                R.color.button_disabled_text_color, context.theme
                            ),
                            View.GONE,
                            View.VISIBLE,
                            resources.getColor(
                                R.color.button_disabled_text_color, context.theme
                            )
                        )
                    }
                    val distance = parking.calculatedDistance
                    if (distance != null) {
                        cardBinding.textFirst.text = formatDistance(distance)
                    } else {
                        cardBinding.textFirst.text = resources.getString(R.string.dash)
                    }
                }
                // Both buttonFirst and buttonThird use ParkingCardNavigateClickListener, with
                // codes 1 and 2. buttonSecond uses AlertActionClickListener with 11. The row
                // itself uses MultiClickListener with 2, where list cards use
                // MultiActionClickListener with 3.
                cardBinding.buttonFirst.setOnClickListener(
                    ParkingCardNavigateClickListener(
                        this, parking, 1
                    )
                )
                cardBinding.buttonSecond.setOnClickListener(
                    AlertActionClickListener(
                        11, this, parking
                    )
                )
                cardBinding.layoutFirst.setOnClickListener(
                    MultiClickListener(
                        parking, this, holder, 2
                    )
                )
                cardBinding.buttonThird.setOnClickListener(
                    ParkingCardNavigateClickListener(
                        this, parking, 2
                    )
                )
            }
        }
    }

    /**
     * The viewType argument is ignored, so every holder this adapter creates has the same class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (itemViewType === 0) {
            ParkingItemViewHolder(
                CardLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            ParkingSlotViewHolder(
                ButtonsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Values of 1000 or more are divided by 1000 and formatted with the km string; smaller values
     * keep their number and use the meter string. For example, 350.0 becomes "350.0", is trimmed
     * to "350" and fills the meter format. 350.5 keeps its decimal.
     */
    private fun formatDistance(distance: Double?): String? {
        if (distance != null) {
            var final_distanceInKm: String
            // Exactly 1000.0 takes the km branch and gives 1.0 before rounding.
            if (distance >= 1000.00) {
                final_distanceInKm =
                    Utility.roundTo(distance.toDouble() / 1000.00, 1).toString()
                // If Utility.roundTo returns 2.0 for an input of 2000, its text "2.0" is shortened
                // to "2" here.
                final_distanceInKm = trimDecimalZero(final_distanceInKm)
                val stringMeter = context.getResources().getString(R.string.distance_vehicle_gps_km)
                return String.format(stringMeter, final_distanceInKm)
            } else {
                final_distanceInKm = distance.toString()
                final_distanceInKm = trimDecimalZero(final_distanceInKm)
                val stringMeter = context.getResources().getString(R.string.distance_in_meter)
                return String.format(stringMeter, final_distanceInKm)
            }
        }

        // Reached only for a null distance.
        return context.getResources().getString(R.string.dash)
    }

    companion object {
        /**
         * Builds the price text from the first vehicle's feeType, lowercased in the default
         * locale. "free" returns "Free", which the bind code then compares ignoring case. "fixed
         * price" returns fixedCharges as text. Any other type returns the amount of the first
         * duration charge. A null or empty list, or a null feeType, gives "", which makes bind
         * hide the price views.
         */
        fun getFeeLabel(vehicles: ArrayList<ParkingLocationResponse.Vehicle>?): String {
            vehicles?.let {
                if (it.size > 0) {
                    if (it[0].feeType != null) {
                        val type = it.get(0).feeType.toString().lowercase(Locale.getDefault())
                        if (type == "free") {
                            return "Free";
                        } else if (type == "fixed price") {
                            return it!![0].fixedCharges.toString()
                        } else {
                            return it[0].durationCharges?.get(0)?.amount.toString()
                        }
                    }
                }
            }
            return ""
        }

        /**
         * Builds the price suffix with the same feeType tests as getFeeLabel. It gives "" for
         * free, "/fixed" for a fixed price, and otherwise a per-duration suffix. For that last
         * case, a first duration of 1 gives "/hr", a duration of 3 gives "/3 hr", and a null
         * duration falls back to "/hr".
         */
        fun getFeeSuffix(vehicles: ArrayList<ParkingLocationResponse.Vehicle>?): String {
            vehicles?.let { it ->
                if (it.size > 0) {
                    if (it[0].feeType != null) {
                        val type = it.get(0).feeType.toString().lowercase(Locale.getDefault())
                        if (type == "free") {
                            return "";
                        } else if (type == "fixed price") {
                            return "/fixed"
                        } else {
                            if (it.size > 0) {
                                if (it[0].durationCharges?.get(0)?.duration != null) {
                                    // The toInt comparison means any duration that converts to the
                                    // integer 1 is shown as the short "/hr" form.
                                    if (it[0].durationCharges?.get(0)?.duration?.toInt() == 1) {
                                        return "/hr"
                                    }
                                    return "/" + it[0].durationCharges?.get(0)?.duration + " hr"
                                }
                            }
                            return "/hr"
                        }
                    }
                }
            }
            return ""
        }

        // Drops a trailing ".0" from a decimal string
        private fun trimDecimalZero(input: String): String {
            var input = input
            // Splits on the dot and drops the fraction only when it is exactly "0". So "12.0"
            // becomes "12", while "12.50" and "12.05" stay unchanged. A string without a dot is
            // returned as it is.
            if (input.contains(".")) {
                val strings = input.split(".")
                if (strings[1] == "0") input = strings[0]
            }
            return input
        }

        /**
         * Applies one colour and visibility set to a list card. bookButtonColor goes to sixthText,
         * firstText and fourthText, and closeTextColor goes to seventhText, thirdText, secondText
         * and the tints of both images. getDirectionVisibility sets firstButton and thirdButton,
         * and gotoButtonVisibility sets eighthText and secondButton. The background is placed on
         * bottomLayout.
         */
        fun styleListItem(
            card: CardLayoutBinding,
            background: Drawable?,
            bookButtonColor: Int,
            getDirectionVisibility: Int,
            gotoButtonVisibility: Int,
            closeTextColor: Int
        ) {
            card.sixthText.setTextColor(bookButtonColor)
            card.bottomLayout.background = background
            card.seventhText.setTextColor(closeTextColor)
            card.thirdText.setTextColor(closeTextColor)
            card.secondImage.setColorFilter(closeTextColor, PorterDuff.Mode.SRC_IN)
            card.secondText.setTextColor(closeTextColor)
            card.firstText.setTextColor(bookButtonColor)
            card.fourthText.setTextColor(bookButtonColor)
            card.firstButton.visibility = getDirectionVisibility
            card.thirdButton.visibility = getDirectionVisibility
            card.eighthText.visibility = gotoButtonVisibility
            card.secondButton.visibility = gotoButtonVisibility
            card.firstImage.setColorFilter(closeTextColor, PorterDuff.Mode.SRC_IN)
            for (drawable in card.thirdText.compoundDrawablesRelative) {
                drawable?.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(
                        card.thirdText.context, closeTextColor
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        }

        /**
         * Same mapping as styleListItem, applied to the ButtonsBinding layout. The background goes
         * on layoutSecond, bookButtonColor on textSixth, textFirst and textFourth, and
         * closeTextColor on the remaining texts and image tints.
         */
        fun styleSlotItem(
            card: ButtonsBinding,
            background: Drawable?,
            bookButtonColor: Int,
            getDirectionVisibility: Int,
            gotoButtonVisibility: Int,
            closeTextColor: Int
        ) {
            card.textSixth.setTextColor(bookButtonColor)
            card.layoutSecond.background = background
            card.textSeventh.setTextColor(closeTextColor)
            card.textThird.setTextColor(closeTextColor)
            card.imageSecond.setColorFilter(closeTextColor, PorterDuff.Mode.SRC_IN)
            card.textSecond.setTextColor(closeTextColor)
            card.textFirst.setTextColor(bookButtonColor)
            card.textFourth.setTextColor(bookButtonColor)
            // buttonFirst and buttonThird share one visibility, while textEighth and buttonSecond
            // share the other. The bind code relies on this pairing when it later overrides
            // buttons for lots where booking is turned off.
            card.buttonFirst.visibility = getDirectionVisibility
            card.buttonThird.visibility = getDirectionVisibility
            card.textEighth.visibility = gotoButtonVisibility
            card.buttonSecond.visibility = gotoButtonVisibility
            card.imageFirst.setColorFilter(closeTextColor, PorterDuff.Mode.SRC_IN)
            for (drawable in card.textThird.compoundDrawablesRelative) {
                drawable?.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(
                        card.textThird.context, closeTextColor
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        }
    }
}
