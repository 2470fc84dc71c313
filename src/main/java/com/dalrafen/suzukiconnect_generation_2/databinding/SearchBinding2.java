/*
 * Binds a search screen made of a SearchView, filter and filter-applied icons, a results
 * RecyclerView and a recenter card with vehicle-centric and user-centric options. The public
 * constructor maps twelve ids into a thirteen-slot array. The private constructor passes eight of
 * those views to SearchBinding in that class's parameter order, then tags the root and calls
 * invalidateAll. Pending state is one dirty flag: invalidateAll sets it to 1, executeBindings
 * clears it, and hasPendingBindings tests it against zero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class SearchBinding2 extends SearchBinding {

    /**
     * Each id maps to a fixed slot from 1 to 12. Slot 0 belongs to the root ConstraintLayout, so
     * the array holds 13.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at construction, so the binding reads as pending before the first
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.separator, 2);
        sViewsWithIds.put(R.id.filter, 3);
        sViewsWithIds.put(R.id.filter_applied, 4);
        sViewsWithIds.put(R.id.search_recyclerview, 5);
        sViewsWithIds.put(R.id.cvRecenterView, 6);
        sViewsWithIds.put(R.id.layoutVehicleCentric, 7);
        sViewsWithIds.put(R.id.ivVehicleCentric, 8);
        sViewsWithIds.put(R.id.tvAroundCar, 9);
        sViewsWithIds.put(R.id.layoutUserCentric, 10);
        sViewsWithIds.put(R.id.ivUserCentric, 11);
        sViewsWithIds.put(R.id.tvAroundPhone, 12);
    }

    public SearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private SearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 6
        // (cvRecenterView) comes first as the CardView, and slot 2 (separator) comes last as a
        // plain View.
        super(bindingComponent, root,
                (CardView) bindings[6],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[10],
                (ConstraintLayout) bindings[7],
                (RecyclerView) bindings[5],
                (SearchView) bindings[1],
                (View) bindings[2]);
        // Views without a field in the base binding are only type-checked.
        ImageView userCentricIcon = (ImageView) bindings[11];
        ImageView vehicleCentricIcon = (ImageView) bindings[8];
        TextView aroundCarText = (TextView) bindings[9];
        TextView aroundPhoneText = (TextView) bindings[12];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value would do, since hasPendingBindings only compares against zero.
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and keeps no variable.
        return true;
    }
}
