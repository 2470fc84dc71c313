/*
 * Binds a coordinator-rooted screen with a map view, a logo image, a bottom view and one included
 * trip-event sheet. mapBindings fills 5 slots from the include and id tables, every non-root slot
 * goes to the parent constructor, and includedPanel is registered as a nested binding. The
 * dirty-flag methods share mDirtyFlags under the instance lock and forward each step to
 * includedPanel.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class MapBottomSheetBinding extends MapViewBinding2  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts
            sIncludes0;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Size 5 equals the slot count. The view in slot 0 hosts the trip_event_bottom_sheet_view
        // include, whose binding goes into slot 1, and the id table fills slots 2 to 4.
        sIncludes0 =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes0.setIncludes(0, new int[]{1}, new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.trip_event_bottom_sheet_view}, new String[]{"trip_event_bottom_sheet_view"});
        sViewsWithIds =
                new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.map_view, 2);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.evtetroLogo, 3);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.view_bottom, 4);
    }

    public MapBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes0, sViewsWithIds));
    }
    /**
     * Slots reach the parent in the order 2, 3, 1, 4, which follows its parameter order rather
     * than slot order. A slot whose object is not of the cast type throws ClassCastException.
     */
    private MapBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (com.evtetro.sdk.maps.MapView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerItemBinding) bindings[1]
                , (android.view.View) bindings[4]
        );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        // Registering includedPanel as contained lets its rebind requests go through this binding.
        // Storing the binding on the root lets DataBindingUtil.getBinding(root) find it.
        setContainedBinding(this.includedPanel);
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }


    /**
     * Uses bit 0x2 and invalidates includedPanel before requesting the rebind, so the scheduled
     * pass reaches the sheet too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        includedPanel.invalidateAll();
        requestRebind();
    }

    /**
     * Own flags are read under the lock, and includedPanel is asked after the lock is released.
     * Pending work in either one reports true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Clears this binding's flags, then executeBindingsOn runs includedPanel's pending bindings. A
     * bit set during that run survives to the next pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedPanel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll writes 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
