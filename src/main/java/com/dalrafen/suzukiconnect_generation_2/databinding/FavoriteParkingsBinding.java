/*
 * Binds a layout with a search view, a list and an empty-state text to SearchListBinding3. The id
 * table fills slots 2 to 5, while slots 0 and 1 come from tagged layouts in the view tree. After
 * the constructor schedules a rebind, executeBindings just clears mDirtyFlags, and bindModel does
 * nothing. setVariable accepts only variable id 3, casting the value to FavParkingViewModel
 * without keeping it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.FavParkingViewModel;

public final class FavoriteParkingsBinding extends SearchListBinding3 {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.layoutInclude_shimmer_parkings, 2);
        viewsWithIds.put(R.id.search_view_fav_parkings, 3);
        viewsWithIds.put(R.id.no_fav_parking_view, 4);
        viewsWithIds.put(R.id.parking_recy_view_fav, 5);
    }

    public FavoriteParkingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover indexes 0 to 5; slot 1 has no id entry and is filled from its view's
        // binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) sViewsWithIds));
    }

    private FavoriteParkingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (View) bindings[2],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[4],
                (RecyclerView) bindings[5],
                (SearchView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        // layoutTop and layoutBottom both carried mapping tags, so both are cleared once the slots
        // are filled.
        this.layoutTop.setTag((Object) null);
        this.layoutBottom.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Narrows the all-ones flags set just above to the single invalidation bit and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public final void bindModel() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 (value 2) is used instead of 1, which suggests bit 1 is reserved for the
            // viewModel variable accepted in setVariable.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object baseViewModel) {
        if (3 == i) {
            // A value of another type throws ClassCastException here, while null passes; either
            // way nothing is stored.
            FavParkingViewModel viewModel = (FavParkingViewModel) baseViewModel;
            return true;
        }
        // Any other id returns false, telling the caller this layout has no such variable.
        return false;
    }
}
