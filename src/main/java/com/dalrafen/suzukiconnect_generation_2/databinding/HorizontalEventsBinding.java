/*
 * Concrete binding for an events item. mapBindings fills an 8-slot array from the root using seven
 * id entries. The constructor passes five of those views to RecyclerItemBinding, clears the
 * container's tag and attaches itself to the root. executeBindings sets nothing on the views; the
 * dirty-flag methods only track whether a rebind was requested.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class HorizontalEventsBinding extends RecyclerItemBinding {

    /**
     * Maps view ids to slots 1 through 7; slot 0 is the root itself.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, becomes 1 through the constructor's invalidateAll call, and becomes 0 once
     * executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slideView, 1);
        sViewsWithIds.put(R.id.leftGuideline, 2);
        sViewsWithIds.put(R.id.rightGuideline, 3);
        sViewsWithIds.put(R.id.notch_view, 4);
        sViewsWithIds.put(R.id.tv_event_description, 5);
        sViewsWithIds.put(R.id.rv_horizontal_events, 6);
        sViewsWithIds.put(R.id.bottom_view, 7);
    }

    public HorizontalEventsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private HorizontalEventsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, not slot order: bottom_view (7),
        // notch_view (4), the horizontal list (6), the root (0) and the description text (5).
        super(bindingComponent, root, (View)bindings[7], (ImageView)bindings[4], (RecyclerView)bindings[6], (ConstraintLayout)bindings[0], (TextView)bindings[5]);

        this.container.setTag((Object) null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();

    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        // After construction this returns true until executeBindings clears the flag: 1 is
        // non-zero, then 0 is not.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any non-zero value marks the binding dirty; 1 is the only bit this class uses.
            this.mDirtyFlags = 1L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Accepts every variable id without keeping the value, so setVariable always reports
        // success.
        return true;
    }
}
