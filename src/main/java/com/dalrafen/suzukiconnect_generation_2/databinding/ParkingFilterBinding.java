/*
 * Binds a filter-and-sort panel layout that has two included sub-layouts and many fixed views,
 * with no data expressions of its own. The public constructor has mapBindings fill a 49-slot array
 * using both sIncludes and VIEW_ID_MAP. The private constructor casts the slots into the
 * FilterSortLayoutBinding constructor, registers the two included bindings as contained, clears
 * root tags and attaches itself to the root. invalidateAll, executeBindings and hasPendingBindings
 * each handle this binding's flag first, then the seek bar child and then the trip stats child.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ParkingFilterBinding extends FilterSortLayoutBinding {

    /**
     * Describes the two included layouts under slot 1; built in the static block before any
     * instance calls mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps 45 view ids to slots 4 through 48; slots 0 to 3 are the root, the ConstraintLayout
     * holding the includes, and the two includes themselves.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags = -1L;

    public ParkingFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 49 is the array length, one more than the highest slot, 48 for apply_btn, so giving a
        // view slot 49 means raising both this count and the IncludedLayouts size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, VIEW_ID_MAP));
    }

    private ParkingFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Arguments follow the superclass parameter order, not slot order: slot 48 is passed
        // first, the included bindings in slots 2 and 3 third and fourth, and the root
        // LinearLayout in slot 0 eighth.
        super(bindingComponent, root, (Button) objects[48], (ImageView) objects[15], (SeekBarBinding) objects[2],
            (TripStatsBinding) objects[3], (View) objects[9], (View) objects[13], (ImageView) objects[8],
            (LinearLayout) objects[0], (LinearLayout) objects[20], (LinearLayout) objects[22],
            (LinearLayout) objects[24], (NestedScrollView) objects[4], (TextView) objects[47],
            (TextView) objects[19], (TextView) objects[28], (TextView) objects[29], (TextView) objects[30],
            (TextView) objects[38], (TextView) objects[39], (TextView) objects[40], (TextView) objects[10],
            (TextView) objects[34], (TextView) objects[33], (TextView) objects[35], (TextView) objects[43],
            (TextView) objects[45], (TextView) objects[44], (TextView) objects[11], (TextView) objects[21],
            (TextView) objects[23], (TextView) objects[25], (TextView) objects[12]);
        Guideline guidelineEnd = (Guideline) objects[6];
        Guideline guidelineStart = (Guideline) objects[5];
        LinearLayout layoutBottomButtons = (LinearLayout) objects[46];
        ConstraintLayout layoutCharges = (ConstraintLayout) objects[26];
        ConstraintLayout layoutCoverage = (ConstraintLayout) objects[36];
        ConstraintLayout layoutHoursOp = (ConstraintLayout) objects[31];
        ConstraintLayout layoutOnlineBooking = (ConstraintLayout) objects[41];
        ConstraintLayout layoutRating = (ConstraintLayout) objects[17];
        TextView tvCharges = (TextView) objects[27];
        TextView tvCoverage = (TextView) objects[37];
        TextView tvFilter = (TextView) objects[14];
        TextView tvHoCharges = (TextView) objects[32];
        TextView tvOnlineBooking = (TextView) objects[42];
        TextView tvRatingHeader = (TextView) objects[18];
        TextView tvSearchDistance = (TextView) objects[16];
        TextView tvSortBy = (TextView) objects[7];
        // Each included binding is registered as contained so its rebind requests go through this
        // parent; the null checks skip an include that mapBindings did not fill.
        if (this.seekBarBinding != null) {
            setContainedBinding(this.seekBarBinding);
        }
        if (this.tripStatsBinding != null) {
            setContainedBinding(this.tripStatsBinding);
        }
        // Clears the tags on the root and on the ConstraintLayout in slot 1 now that mapBindings
        // has located them.
        this.filterSortContainer.setTag(null);
        ((ConstraintLayout) objects[1]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, where
        // DataBindingUtil.getBinding finds it.
        root.setTag(R.id.dataBinding, this);
        // Called last so that this flag and both children are invalidated only after every field
        // is assigned.
        invalidateAll();
    }

    static {
        // Names are listed in the same order as the slots and layout resources passed to
        // setIncludes.
        String[] layoutNames = {"distance_sliding_layout", "distance_sliding_layout_textview"};
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        // Slot 1 is the parent of both includes: distance_sliding_layout fills slot 2 and
        // distance_sliding_layout_textview fills slot 3, matching the SeekBarBinding and
        // TripStatsBinding casts in the constructor.
        sIncludes.setIncludes(1, new int[]{2, 3}, new int[]{R.layout.distance_sliding_layout, R.layout.distance_sliding_layout_textview}, layoutNames);
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.nestedScrollView, 4);
        VIEW_ID_MAP.put(R.id.guideline_start, 5);
        VIEW_ID_MAP.put(R.id.guideline_end, 6);
        VIEW_ID_MAP.put(R.id.tv_sort_by, 7);
        VIEW_ID_MAP.put(R.id.img_cross, 8);
        VIEW_ID_MAP.put(R.id.horizontal_divider, 9);
        VIEW_ID_MAP.put(R.id.tv_distance, 10);
        VIEW_ID_MAP.put(R.id.tv_price, 11);
        VIEW_ID_MAP.put(R.id.tv_ratings, 12);
        VIEW_ID_MAP.put(R.id.horizontal_divider_second, 13);
        VIEW_ID_MAP.put(R.id.tv_filter, 14);
        VIEW_ID_MAP.put(R.id.distance_info_iv, 15);
        VIEW_ID_MAP.put(R.id.tv_search_distance, 16);
        VIEW_ID_MAP.put(R.id.layout_rating, 17);
        VIEW_ID_MAP.put(R.id.tv_rating_header, 18);
        VIEW_ID_MAP.put(R.id.tv_any_rating, 19);
        VIEW_ID_MAP.put(R.id.layoutRatingFive, 20);
        VIEW_ID_MAP.put(R.id.tv_rating_five, 21);
        VIEW_ID_MAP.put(R.id.layoutRatingFour, 22);
        VIEW_ID_MAP.put(R.id.tv_rating_four, 23);
        VIEW_ID_MAP.put(R.id.layoutRatingThree, 24);
        VIEW_ID_MAP.put(R.id.tv_rating_three, 25);
        VIEW_ID_MAP.put(R.id.layout_charges, 26);
        VIEW_ID_MAP.put(R.id.tv_charges, 27);
        VIEW_ID_MAP.put(R.id.tvChargesAny, 28);
        VIEW_ID_MAP.put(R.id.tvChargesFree, 29);
        VIEW_ID_MAP.put(R.id.tvChargesPaid, 30);
        VIEW_ID_MAP.put(R.id.layout_hours_op, 31);
        VIEW_ID_MAP.put(R.id.tv_ho_charges, 32);
        VIEW_ID_MAP.put(R.id.tvHoursOperationalAny, 33);
        VIEW_ID_MAP.put(R.id.tvHoursOperational24Hrs, 34);
        VIEW_ID_MAP.put(R.id.tvHoursOperationalSetTime, 35);
        VIEW_ID_MAP.put(R.id.layout_coverage, 36);
        VIEW_ID_MAP.put(R.id.tv_coverage, 37);
        VIEW_ID_MAP.put(R.id.tvCoverageAny, 38);
        VIEW_ID_MAP.put(R.id.tvCoverageCovered, 39);
        VIEW_ID_MAP.put(R.id.tvCoverageOpen, 40);
        VIEW_ID_MAP.put(R.id.layout_online_booking, 41);
        VIEW_ID_MAP.put(R.id.tv_online_booking, 42);
        VIEW_ID_MAP.put(R.id.tv_online_booking_Any, 43);
        VIEW_ID_MAP.put(R.id.tv_online_booking_yes, 44);
        VIEW_ID_MAP.put(R.id.tv_online_booking_no, 45);
        VIEW_ID_MAP.put(R.id.layout_bottom_buttons, 46);
        VIEW_ID_MAP.put(R.id.reset_filter, 47);
        VIEW_ID_MAP.put(R.id.apply_btn, 48);
    }

    @Override
    public void executeBindings() {
        // Clears this binding's flag under the lock, then lets each included binding apply its own
        // pending changes.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.seekBarBinding.executePendingBindings();
        this.tripStatsBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as any source has pending work, checking this binding's flag first,
        // then the seek bar include, then the trip stats include.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.seekBarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.tripStatsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only this binding's flag; each child's invalidateAll sets that child's own flag
            // before the parent's rebind is requested.
            this.mDirtyFlags = 4L;
        }
        this.seekBarBinding.invalidateAll();
        this.tripStatsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        return true;
    }
}
