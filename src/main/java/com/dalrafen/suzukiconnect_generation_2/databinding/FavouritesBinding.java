/*
 * Binds the favourites list layout. mapBindings fills 7 slots, and the private constructor passes
 * four of them to the recycler-and-flipper base class. The dirty flag is the only state kept.
 * setVariable type-checks a FavParkingViewModel under id 3 but stores nothing, so executeBindings
 * only clears the flag.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.FavParkingViewModel;

public final class FavouritesBinding extends RecyclerFlipperBinding {
    /**
     * All bits set at first, so the binding stays pending until its first executeBindings.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewsWithIds;
    static {
        // Slots 2 to 6 are found by id, while slot 0 (the root) and slot 1 are tagged views,
        // giving 7 slots in all.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.layoutInclude_shimmer_services_layout, 2);
        viewsWithIds.put(R.id.services_list_view_switcher, 3);
        viewsWithIds.put(R.id.fav_list_container, 4);
        viewsWithIds.put(R.id.rvFavourite, 5);
        viewsWithIds.put(R.id.no_fav_view, 6);
    }

    public FavouritesBinding(DataBindingComponent bindingComponent, View view) {
        // No include table is passed, so no child bindings are created.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, viewsWithIds));
    }

    private FavouritesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 goes in as a View, slot 1 as a ConstraintLayout, slot 5 as a RecyclerView and
        // slot 3 as a ViewFlipper. The order must match the base-class constructor.
        super(bindingComponent, view, (View) bindings[2]
                , (ConstraintLayout) bindings[1], (RecyclerView) bindings[5], (ViewFlipper) bindings[3]);
        // Type checks for views that are not kept as fields
        ConstraintLayout favListContainer = (ConstraintLayout) bindings[4];
        TextView noFavView = (TextView) bindings[6];
        this.containerLayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Registers the binding on the root view so it can be looked up from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags!=0){
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any non-zero value marks the binding pending; 2 is the full-invalidation bit.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only id 3 is accepted. A value of another type throws ClassCastException, null passes
        // the cast and returns true, and the value is kept in neither case.
        if (3 == variableId) {
            // Only checks the type of the view model
            FavParkingViewModel viewModel = (FavParkingViewModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, since no view values are set.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void renderContent() {
    }

}
