/*
 * Binding for a nearby map layout that looks up a map view, a guideline and the root layout and
 * hands them to its superclass. It tracks one dirty bit, with no view to update on rebind. A view
 * model can be set under variable id 3 but is not applied.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public final class NearbyMapBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.AbstractMapBinding {

    public static final android.util.SparseIntArray viewIds;
    static {
        // Slot 0 has no id entry; the root ConstraintLayout fills it.
        viewIds = new android.util.SparseIntArray();
        // evtetroLogo takes slot 2, but no field receives slot 2.
        viewIds.put(R.id.map_view, 1);
        viewIds.put(R.id.evtetroLogo, 2);
        viewIds.put(R.id.map_bottom_guideline, 3);
    }

    public NearbyMapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots, one beyond the highest mapped index, 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private NearbyMapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.evtetro.sdk.maps.MapView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the marker tag on the root layout field, then stores this binding on the root
        // view under R.id.dataBinding for later lookup.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void refreshBindings() {}

    @Override
    public final void executeBindings() {
        // Only clears the flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, so hasPendingBindings returns true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (3 == variableId) {
            // the view model is only type-checked, nothing is bound from it
            com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyParentViewModel vm = (com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyParentViewModel) variable;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
