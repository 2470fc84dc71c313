/*
 * Holds thirty-two public final references, each set once by the constructor: thirty views and two
 * nested binding objects, seekBarBinding and tripStatsBinding, through which callers reach those
 * bindings' own views. It performs no binding itself; callers read and change the views directly,
 * and a concrete subclass supplies ViewDataBinding's abstract methods.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the parking sort and filter sheet: sort options, the distance slider with its
 * markers, and the rating, charges, hours, coverage and online-booking filters.
 */
public abstract class FilterSortLayoutBinding extends ViewDataBinding {

    /**
     * Only applyButton is typed as a Button; closeButton is an ImageView and resetButton a
     * TextView, so code that treats all three alike can rely only on View methods such as click
     * listeners.
     */
    public final Button applyButton;
    public final ImageView distanceInfoIcon;
    public final SeekBarBinding seekBarBinding;
    public final TripStatsBinding tripStatsBinding;
    /**
     * Two plain View fields, so callers get only View methods on them without a cast.
     */
    public final View leftBorderView;
    public final View middleBorderView;
    public final ImageView closeButton;
    public final LinearLayout filterSortContainer;
    /**
     * The three rating rows are held as LinearLayouts, separate from the rating text views further
     * down, so a row and its text can be changed independently.
     */
    public final LinearLayout layoutRatingFive;
    public final LinearLayout layoutRatingFour;
    public final LinearLayout layoutRatingThree;
    public final NestedScrollView scrollView;
    public final TextView resetButton;
    public final TextView tvAnyRating;
    /**
     * Options come in sets of three text views per filter: charges, coverage, operating hours and
     * online booking each have an Any option and two others, while ratings have tvAnyRating beside
     * the three rating texts.
     */
    public final TextView tvChargesAny;
    public final TextView tvChargesFree;
    public final TextView tvChargesPaid;
    public final TextView tvCoverageAny;
    public final TextView tvCoverageCovered;
    public final TextView tvCoverageOpen;
    public final TextView tvDistance;
    public final TextView tvHoursOperational24Hrs;
    public final TextView tvHoursOperationalAny;
    public final TextView tvHoursOperationalSetTime;
    public final TextView tvOnlineBookingAny;
    public final TextView tvOnlineBookingNo;
    public final TextView tvOnlineBookingYes;
    public final TextView tvPrice;
    public final TextView tvRatingFive;
    public final TextView tvRatingFour;
    public final TextView tvRatingThree;
    public final TextView tvRatings;

    /**
     * Arguments bind by position in field order; the last twenty, from resetButton on, are all
     * TextViews, so swapping two of them, such as tvChargesFree and tvChargesPaid, still compiles
     * and leaves each field holding the other view.
     */
    public FilterSortLayoutBinding(Object bindingComponent, View root, Button applyButton, ImageView distanceInfoIcon,
                                   SeekBarBinding seekBarBinding, TripStatsBinding tripStatsBinding,
                                   View leftBorderView, View middleBorderView, ImageView closeButton,
                                   LinearLayout filterSortContainer, LinearLayout layoutRatingFive,
                                   LinearLayout layoutRatingFour, LinearLayout layoutRatingThree,
                                   NestedScrollView scrollView, TextView resetButton, TextView tvAnyRating,
                                   TextView tvChargesAny, TextView tvChargesFree, TextView tvChargesPaid,
                                   TextView tvCoverageAny, TextView tvCoverageCovered, TextView tvCoverageOpen,
                                   TextView tvDistance, TextView tvHoursOperational24Hrs,
                                   TextView tvHoursOperationalAny, TextView tvHoursOperationalSetTime,
                                   TextView tvOnlineBookingAny, TextView tvOnlineBookingNo,
                                   TextView tvOnlineBookingYes, TextView tvPrice, TextView tvRatingFive,
                                   TextView tvRatingFour, TextView tvRatingThree, TextView tvRatings) {
        super(0, root, bindingComponent);
        this.applyButton = applyButton;
        this.distanceInfoIcon = distanceInfoIcon;
        this.seekBarBinding = seekBarBinding;
        this.tripStatsBinding = tripStatsBinding;
        this.leftBorderView = leftBorderView;
        this.middleBorderView = middleBorderView;
        this.closeButton = closeButton;
        this.filterSortContainer = filterSortContainer;
        this.layoutRatingFive = layoutRatingFive;
        this.layoutRatingFour = layoutRatingFour;
        this.layoutRatingThree = layoutRatingThree;
        this.scrollView = scrollView;
        this.resetButton = resetButton;
        this.tvAnyRating = tvAnyRating;
        this.tvChargesAny = tvChargesAny;
        this.tvChargesFree = tvChargesFree;
        this.tvChargesPaid = tvChargesPaid;
        this.tvCoverageAny = tvCoverageAny;
        this.tvCoverageCovered = tvCoverageCovered;
        this.tvCoverageOpen = tvCoverageOpen;
        this.tvDistance = tvDistance;
        this.tvHoursOperational24Hrs = tvHoursOperational24Hrs;
        this.tvHoursOperationalAny = tvHoursOperationalAny;
        this.tvHoursOperationalSetTime = tvHoursOperationalSetTime;
        this.tvOnlineBookingAny = tvOnlineBookingAny;
        this.tvOnlineBookingNo = tvOnlineBookingNo;
        this.tvOnlineBookingYes = tvOnlineBookingYes;
        this.tvPrice = tvPrice;
        this.tvRatingFive = tvRatingFive;
        this.tvRatingFour = tvRatingFour;
        this.tvRatingThree = tvRatingThree;
        this.tvRatings = tvRatings;
    }
}
