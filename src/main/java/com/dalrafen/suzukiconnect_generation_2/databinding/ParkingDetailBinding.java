/*
 * Binds the parking detail layout to typed view references and tracks a pending binding pass in
 * one flag word. mapBindings fills a 36-slot array from sViewsWithIds, which lists slots 2 to 35;
 * slots 0 and 1 are not in the table and are read as a LinearLayout and a ConstraintLayout. The
 * private constructor passes 27 views to the superclass, casts the rest to check their types,
 * clears two view tags, tags the root and invalidates. No variables are bound, so executeBindings
 * only clears the flags.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ParkingDetailBinding extends OnboardingBinding {

    /**
     * Id-to-slot table starting at slot 2. For example, tvRupees maps to 22 and is only
     * type-checked, while btn_book maps to 35 and becomes the superclass's first argument.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_waypoints, 2);
        sViewsWithIds.put(R.id.scrollView2, 3);
        sViewsWithIds.put(R.id.parking_viewPager, 4);
        sViewsWithIds.put(R.id.pagerPageIndicator, 5);
        sViewsWithIds.put(R.id.ivParking, 6);
        sViewsWithIds.put(R.id.guideline_start, 7);
        sViewsWithIds.put(R.id.parking_place_title, 8);
        sViewsWithIds.put(R.id.parking_address, 9);
        sViewsWithIds.put(R.id.tv_status, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.img_star, 13);
        sViewsWithIds.put(R.id.tv_rate_value, 14);
        sViewsWithIds.put(R.id.guideline_end, 15);
        sViewsWithIds.put(R.id.img_fav, 16);
        sViewsWithIds.put(R.id.img_share, 17);
        sViewsWithIds.put(R.id.horizontal_divider, 18);
        sViewsWithIds.put(R.id.tv_rate_card, 19);
        sViewsWithIds.put(R.id.layoutCharges, 20);
        sViewsWithIds.put(R.id.tvCharges, 21);
        sViewsWithIds.put(R.id.tvRupees, 22);
        sViewsWithIds.put(R.id.tvRate, 23);
        sViewsWithIds.put(R.id.tvChargeStatus, 24);
        sViewsWithIds.put(R.id.rv_parking_detail_rate_card, 25);
        sViewsWithIds.put(R.id.bottomBarrier, 26);
        sViewsWithIds.put(R.id.horizontal_divider_second, 27);
        sViewsWithIds.put(R.id.tv_amenity, 28);
        sViewsWithIds.put(R.id.rv_parking_detail_amenities, 29);
        sViewsWithIds.put(R.id.ivHorizontalLine, 30);
        sViewsWithIds.put(R.id.tvWatermark, 31);
        sViewsWithIds.put(R.id.btn_navigate, 32);
        sViewsWithIds.put(R.id.layout_bottom_buttons, 33);
        sViewsWithIds.put(R.id.tv_navigate, 34);
        sViewsWithIds.put(R.id.btn_book, 35);
    }

    public long mDirtyFlags;

    public ParkingDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 36 slots cover indices 0 to 35, the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }

    private ParkingDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views such as divider (slot 11) and layout_waypoints (slot 2) are cast to plain View, so
        // any view type is accepted there; the other casts throw ClassCastException on a mismatch.
        super(bindingComponent, root, ((Button) bindings[35]), ((Button) bindings[32]), ((View) bindings[11]), ((View) bindings[18]), ((View) bindings[27]), ((AppCompatImageView) bindings[16]), ((AppCompatImageView) bindings[17]), ((AppCompatImageView) bindings[30]), ((ImageView) bindings[6]), ((LinearLayout) bindings[33]), ((ConstraintLayout) bindings[20]), ((View) bindings[2]), ((ScrollingPagerIndicator) bindings[5]), ((TextView) bindings[9]), ((TextView) bindings[8]), ((ViewPager) bindings[4]), ((LinearLayout) bindings[0]), ((RecyclerView) bindings[29]), ((RecyclerView) bindings[25]), ((TextView) bindings[28]), ((TextView) bindings[24]), ((TextView) bindings[34]), ((TextView) bindings[23]), ((TextView) bindings[14]), ((TextView) bindings[10]), ((TextView) bindings[12]), ((AppCompatTextView) bindings[31]));
        // Views without a binding field are still type-checked.
        Barrier bottomBarrier = (Barrier) bindings[26];
        Guideline guidelineEnd = (Guideline) bindings[15];
        Guideline guidelineStart = (Guideline) bindings[7];
        AppCompatImageView imgStar = (AppCompatImageView) bindings[13];
        NestedScrollView scrollView = (NestedScrollView) bindings[3];
        TextView chargesTv = (TextView) bindings[21];
        TextView rateCardTv = (TextView) bindings[19];
        TextView rupeesTv = (TextView) bindings[22];
        // Replaced by 1 in invalidateAll below, which leaves a pass pending until executeBindings
        // runs.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[1]).setTag(null);
        // indicatorLayout is a superclass field, and its tag is cleared after mapping just like
        // slot 1's.
        this.indicatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Only zeroes the flags, since this layout binds no variables.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    /**
     * Sets the flags to 1; any nonzero value marks a pass as pending for hasPendingBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }

    /**
     * Returns true for every id and value and stores nothing, so a caller can never learn that a
     * variable is unknown to this layout.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
