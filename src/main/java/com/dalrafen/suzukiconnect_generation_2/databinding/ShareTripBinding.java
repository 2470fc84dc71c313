/*
 * Binds a trip-sharing screen with a pager, image actions, statistics and score toggles, and share
 * buttons, using the AndroidX Data Binding framework. mapBindings fills a 35-slot array from an
 * include table of three layouts and an id table for slots 6 to 34. The constructor passes 26 of
 * those slots to the superclass by position. The three included layouts become child bindings, so
 * invalidateAll, executeBindings and hasPendingBindings each act on this binding's dirty flag
 * under its lock and then forward to all three children in one fixed order. setVariable accepts
 * one variable id but binds nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.sharetrip.ShareTripViewModel;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ShareTripBinding extends HomeBannerBinding {

    /**
     * The size 35 must match the slot count passed to mapBindings. Slots run from 0 to 34, and the highest
     * id below is 34.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(35);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1, with every bit set. The constructor's invalidateAll replaces it with 16, and
     * executeBindings clears it to 0, both under the lock on this.
     */
    public long mDirtyFlags = -1L;

    // Included layouts and the view ids mapped to their binding slots
    static {
        // The view at slot 1 includes layout_trip_statistics, whose binding lands in slot 3.
        String[] statisticsLayouts = {"layout_trip_statistics"};
        sIncludes.setIncludes(1, new int[]{3}, new int[]{R.layout.layout_trip_statistics}, statisticsLayouts);
        // The view at slot 2 includes two layouts, bound into slots 4 and 5 in array order.
        String[] tripLayouts = {"trip_start_end_location_view", "trip_circular_progress_view"};
        sIncludes.setIncludes(2, new int[]{4, 5},
                new int[]{R.layout.trip_start_end_location_view,
                R.layout.trip_circular_progress_view}, tripLayouts);
        sViewsWithIds = new SparseIntArray();
        // Of these ids, slots 6, 10, 14, 18, 19, 20, 21 and 29 are located by mapBindings but not
        // passed to the superclass; all the others are passed.
        sViewsWithIds.put(R.id.layoutViewPager, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.layoutCopy, 8);
        sViewsWithIds.put(R.id.imageCopy, 9);
        sViewsWithIds.put(R.id.imageLogo, 10);
        sViewsWithIds.put(R.id.textDate, 11);
        sViewsWithIds.put(R.id.layoutLocationScore, 12);
        sViewsWithIds.put(R.id.imageDummy, 13);
        sViewsWithIds.put(R.id.layoutDelete, 14);
        sViewsWithIds.put(R.id.textImageCount, 15);
        sViewsWithIds.put(R.id.pagerPageIndicator, 16);
        sViewsWithIds.put(R.id.layoutDeleteBtn, 17);
        sViewsWithIds.put(R.id.delete, 18);
        sViewsWithIds.put(R.id.textChoose, 19);
        sViewsWithIds.put(R.id.layoutStatistics, 20);
        sViewsWithIds.put(R.id.textStatistics, 21);
        sViewsWithIds.put(R.id.switchOnListStatistics, 22);
        sViewsWithIds.put(R.id.view_statistics, 23);
        sViewsWithIds.put(R.id.layoutDrivingScore, 24);
        sViewsWithIds.put(R.id.textDrivingScore, 25);
        sViewsWithIds.put(R.id.textDrivingScoreNoAvailable, 26);
        sViewsWithIds.put(R.id.switchOnListDrivingScore, 27);
        sViewsWithIds.put(R.id.view_score, 28);
        sViewsWithIds.put(R.id.layout_add_picture, 29);
        sViewsWithIds.put(R.id.layoutAddPictureView, 30);
        sViewsWithIds.put(R.id.imageAddPicture, 31);
        sViewsWithIds.put(R.id.textAddPictures, 32);
        sViewsWithIds.put(R.id.share_btn, 33);
        sViewsWithIds.put(R.id.share_btn_link, 34);
    }

    public ShareTripBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings inflates the view tree into a 35-element array, indexed by the slot numbers above and
        // the include table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private ShareTripBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the include table: slot 5 is read as a ProgressContentBinding, slot 3 as a
        // SummaryPanelBaseBinding and slot 4 as a ChargerHeaderBinding. Reordering the included
        // layouts means changing these casts too, since a wrong type throws ClassCastException.
        super(bindingComponent, root, (ProgressContentBinding) bindings[5], (ImageView) bindings[31],
                (ImageView) bindings[9], (ImageView) bindings[13], (RelativeLayout) bindings[30],
                (RelativeLayout) bindings[8], (RelativeLayout) bindings[17], (RelativeLayout) bindings[24],
                (ConstraintLayout) bindings[2], (RelativeLayout) bindings[12], (RelativeLayout) bindings[1],
                (ScrollingPagerIndicator) bindings[16], (Button) bindings[33], (Button) bindings[34],
                (SwitchCompat) bindings[27], (SwitchCompat) bindings[22], (TextView) bindings[32],
                (TextView) bindings[11], (TextView) bindings[25], (TextView) bindings[26], (TextView) bindings[15],
                (SummaryPanelBaseBinding) bindings[3], (ChargerHeaderBinding) bindings[4],
                (ViewPager) bindings[7], (View) bindings[28], (View) bindings[23]);
        ViewDataBinding progressBinding = toolbarBinding;
        if (progressBinding != null) {
            // Registers the included binding as a child, so its rebind requests pass through this
            // binding.
            setContainedBinding(progressBinding);
        }
        containerLayout.setTag(null);
        layoutSixth.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding statisticsBinding = tripInfoStatistics;
        if (statisticsBinding != null) {
            setContainedBinding(statisticsBinding);
        }
        ViewDataBinding locationBinding = headerBinding;
        if (locationBinding != null) {
            setContainedBinding(locationBinding);
        }
        root.setTag(R.id.dataBinding, this);
        // invalidateAll runs last, after every field is assigned, because it calls into the included
        // bindings.
        invalidateAll();
    }

    @Override
    public final void bindViews() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The flag is cleared before the children run, so an invalidation arriving while they
        // execute leaves this binding dirty for the next pass.
        tripInfoStatistics.executePendingBindings();
        headerBinding.executePendingBindings();
        toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Children are checked outside the lock in the order they execute, and the first with
        // pending work returns true.
        if (tripInfoStatistics.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        tripInfoStatistics.invalidateAll();
        headerBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        // requestRebind comes last, after the flag and all three children are marked, so the pass
        // it schedules sees every binding dirty.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only id 3 is accepted. A non-null value that is not a ShareTripViewModel makes the cast
        // throw ClassCastException, while null passes. Other ids return false.
        if (3 == variableId) {
            ShareTripViewModel viewModel = (ShareTripViewModel) variable;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
