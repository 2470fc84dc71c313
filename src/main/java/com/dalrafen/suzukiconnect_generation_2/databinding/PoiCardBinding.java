/*
 * Binds a card layout with a pin image and name, address and distance views, mapping them by id
 * into a 6-slot array and handing slots 1, 2 and 0 to the parent. It has no variables or
 * expressions. invalidateAll sets the flag to 1 and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is nonzero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class PoiCardBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.ItemLayoutBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.cardBackground, 1);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.pin, 2);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.poiName, 3);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.poiAddress, 4);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.poiDistance, 5);
    }
    /**
     * Starts with all bits set until invalidateAll narrows it to the invalidate-all bit.
     */
    public long mDirtyFlags = -1L;
    
    public PoiCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Size 6 is the highest mapped slot, 5, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private PoiCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Argument order follows the parent's parameters, not slot order: slot 1 comes first and
        // the root at slot 0 comes last.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) this.tertiaryView).setTag(null);
        // register this binding on its root view
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        // Called last, so the flag drops from -1 to 1 only after the fields and tags are set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variable id and value without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
