/*
 * Binds a trip planning slider layout of 17 slots without included layouts: the root in slot 0 and
 * id-mapped views in slots 1 to 16. The views in slots 11, 1, 2, 0, 12 and 10 go to the
 * superclass, and the rest are cast but not kept. The binding methods only set, test and clear a
 * single dirty bit, with requestRebind scheduling the bind.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TripPlanningSliderBinding extends ShimmerListBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        // Each id maps to one slot from 1 to 16, matching the 17 passed to mapBindings. Adding a
        // view means adding an entry here and raising that count.
        SparseIntArray sparseIntArray = VIEW_IDS = new SparseIntArray();
        sparseIntArray.put(R.id.notch_view, 1);
        sparseIntArray.put(R.id.shimmerFrameLayout, 2);
        sparseIntArray.put(R.id.text1, 3);
        sparseIntArray.put(R.id.text2, 4);
        sparseIntArray.put(R.id.text3, 5);
        sparseIntArray.put(R.id.text4, 6);
        sparseIntArray.put(R.id.text5, 7);
        sparseIntArray.put(R.id.text6, 8);
        sparseIntArray.put(R.id.slider_header_view, 9);
        sparseIntArray.put(R.id.trip_planning_text, 10);
        sparseIntArray.put(R.id.exit_trip_planning, 11);
        sparseIntArray.put(R.id.stop_over_list, 12);
        sparseIntArray.put(R.id.slider_content_start_guideline, 13);
        sparseIntArray.put(R.id.slider_content_end_guideline, 14);
        sparseIntArray.put(R.id.slider_content_start_guideline_header, 15);
        sparseIntArray.put(R.id.slider_content_end_guideline_header, 16);
    }

    public TripPlanningSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEW_IDS));
    }

    private TripPlanningSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (notch_view) is cast to LinearLayout and slot 11 (exit_trip_planning) to
        // ImageView, so the layout must use those view types or construction throws
        // ClassCastException.
        super(bindingComponent, root, (android.widget.ImageView) bindings[11], (android.widget.LinearLayout) bindings[1], (ShimmerFrameLayout) bindings[2], (ConstraintLayout) bindings[0], (RecyclerView) bindings[12], (TextView) bindings[10]);
        // Starts fully dirty so the first executeBindings runs as a full bind.
        this.mDirtyFlags = -1L;
        // The guidelines, header and six texts are cast only to confirm their types.
        Guideline sliderContentEndGuideline = (Guideline) bindings[14];
        Guideline sliderContentEndGuidelineHeader = (Guideline) bindings[16];
        Guideline sliderContentStartGuideline = (Guideline) bindings[13];
        Guideline sliderContentStartGuidelineHeader = (Guideline) bindings[15];
        ConstraintLayout sliderHeaderView = (ConstraintLayout) bindings[9];
        TextView text1 = (TextView) bindings[3];
        TextView text2 = (TextView) bindings[4];
        TextView text3 = (TextView) bindings[5];
        TextView text4 = (TextView) bindings[6];
        TextView text5 = (TextView) bindings[7];
        TextView text6 = (TextView) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Registers this binding on the root so a later lookup returns it instead of creating
        // another.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;

            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true right after construction, since invalidateAll leaves the flags at
            // 1.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;

        }
        this.requestRebind();
        return;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is accepted, and the value is not kept.
        return true;
    }

}
