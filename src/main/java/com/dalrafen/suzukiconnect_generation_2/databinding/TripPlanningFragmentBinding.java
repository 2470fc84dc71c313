/*
 * Binds the trip-planning layout into nine slots and passes three of them to ButtonPanelBinding3:
 * the included stop-over binding, the start location image and the vertical separator. The
 * remaining texts and guidelines are cast into locals and not stored by this class. A dirty-flag
 * word under synchronized(this) moves with the included LayoutBaseBinding: invalidateAll marks
 * both and requests a rebind, executeBindings clears the word and flushes the include, and
 * hasPendingBindings checks both.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TripPlanningFragmentBinding extends ButtonPanelBinding3 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // The 9 matches the slot count passed to mapBindings: the root, one include and seven id'd views.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        // Slot 0 includes trip_planning_add_stopover_item, and its binding fills slot 1, where it
        // is cast to LayoutBaseBinding.
        includedLayouts.setIncludes(0, new int[]{1}, new int[]{R.layout.trip_planning_add_stopover_item}, new String[]{"trip_planning_add_stopover_item"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.distance, 2);
        sViewsWithIds.put(R.id.start_view_vertical_separator, 3);
        sViewsWithIds.put(R.id.start_location_image, 4);
        sViewsWithIds.put(R.id.start_location, 5);
        sViewsWithIds.put(R.id.current_charge, 6);
        sViewsWithIds.put(R.id.slider_content_end_guideline, 7);
        sViewsWithIds.put(R.id.slider_content_start_guideline, 8);
    }

    public TripPlanningFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TripPlanningFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts must match the slot table: 1 is the include, 4 the start image and 3 the
        // separator. A mismatch throws ClassCastException here.
        super(bindingComponent, root, (LayoutBaseBinding) bindings[1], (ImageView) bindings[4], (View) bindings[3]);
        this.mDirtyFlags = -1;
        // These lines re-read slot 1 and cast the views in slots 2 and 5 to 8. The locals are not
        // kept, so the lines only check types.
        LayoutBaseBinding layoutBaseBinding = (LayoutBaseBinding) bindings[1];
        TextView textView = (TextView) bindings[6];
        TextView textView2 = (TextView) bindings[2];
        Guideline guideline = (Guideline) bindings[7];
        Guideline guideline2 = (Guideline) bindings[8];
        TextView textView3 = (TextView) bindings[5];
        // actionButton is the slot 1 include as stored by the base class, and it is registered as
        // a child binding only when it is non-null.
        LayoutBaseBinding layoutBaseBinding2 = (LayoutBaseBinding) this.actionButton;
        if (layoutBaseBinding2 != null) {
            setContainedBinding(layoutBaseBinding2);
        }
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ((LayoutBaseBinding) this.actionButton).executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (((LayoutBaseBinding) this.actionButton).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero word counts as pending. Invalidating the include as well means both
            // report pending until the next executeBindings.
            this.mDirtyFlags = 2;
        }
        ((LayoutBaseBinding) this.actionButton).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        return true;
    }
}
