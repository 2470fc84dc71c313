/*
 * Binds a map info-window layout whose root is a BubbleLayout holding one title text view, with no
 * variables. The constructor maps two slots, clears the root's tag and starts dirty.
 * executeBindings only clears the flag, because nothing is bound by expression.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtetro.sdk.maps.annotations.BubbleLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class MapInfoWindowBinding extends ViewOnlyBinding {

    /**
     * Holds one entry, the title's id mapped to slot 1. Slot 0 is the BubbleLayout root, which
     * gives the two slots passed to mapBindings.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // Non-zero while bindings are waiting to be executed
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.info_window_title, 1);
    }

    public MapInfoWindowBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewsWithIds));
    }

    private MapInfoWindowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        TextView infoWindowTitle = (TextView) bindings[1];
        ((BubbleLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves the binding dirty with a rebind scheduled, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, because the layout declares no
        // variables.
        return true;
    }
}
