/*
 * Binds a list-item layout with two texts, share and delete image buttons and a separator, on top
 * of RootBinding. The public constructor maps the view tree into six slots, passes the root and
 * the separator to the base class, and tags the root with this binding. dirtyFlags, guarded by the
 * lock, records pending work between invalidateAll and executeBindings. setVariable accepts only
 * variable 2.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.sharelocation.LocationSharingViewModel;

public final class ShareLocationItemBinding extends RootBinding {

    /**
     * Maps ids to slots 1 to 5, with slot 0 for the root. The array size of 6 passed to mapBindings must
     * cover them.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.time_tv, 1);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.based_tv, 2);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.share_btn, 3);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.delete_btn, 4);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.separator_view, 5);
    }

    /**
     * Initialized to -1, then set to 2 by invalidateAll in the constructor, so a new item reports
     * pending bindings until executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;

    public ShareLocationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private ShareLocationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] elements) {
        // The base takes the root view first, then elements[5] (the separator), then elements[0]
        // (the root ConstraintLayout), with the binding component last.
        super(view, (View) elements[5], (ConstraintLayout) elements[0], bindingComponent);
        TextView basedText = (TextView) elements[2];
        ImageView deleteButton = (ImageView) elements[4];
        ImageView shareButton = (ImageView) elements[3];
        TextView timeText = (TextView) elements[1];
        this.rootLayout.setTag(null);
        // Stored under the dataBinding key, so a lookup from the root view returns this binding.
        view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Requested only after dirtyFlags is nonzero, so the scheduled pass finds pending work.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        boolean variableSet = true;
        // A null value passes the cast and returns true, while a value of another type throws
        // ClassCastException. setVariable(2, vm) returns true; any other id returns false.
        if (2 == variableId) {
            // Only checks the variable's type; this layout binds nothing from it.
            LocationSharingViewModel sharingViewModel = (LocationSharingViewModel) viewModel;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
