/*
 * Binds a shimmer placeholder layout that has no includes and no nested bindings. mapBindings
 * fills 8 slots from the id table, and only the shimmer frame in slot 1 goes to the parent
 * constructor. The dirty-flag methods track one bit under the instance lock and have no child to
 * forward to.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class GeofenceShimmerLayoutBinding extends ShimmerLayoutBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids fill slots 1 to 7 and the root takes slot 0, hence the count 8 passed to mapBindings
        // along with null for includes.
        sViewsWithIds =
                new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.shimmerFrameLayout, 1);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.text1, 2);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.text2, 3);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.text3, 4);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.text4, 5);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.text5, 6);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.text6, 7);
    }

    public GeofenceShimmerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private GeofenceShimmerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding on the root under the dataBinding tag key lets
        // DataBindingUtil.getBinding(root) return it. invalidateAll then requests the first bind.
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }


    /**
     * Sets bit 0x1, the only bit this class uses, and requests a rebind. With no nested binding,
     * there is nothing else to invalidate.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work only from this binding's own flags, read under the instance lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clearing the flags is all a pass does here, since there is no nested binding to run.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces that value with 0x1, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
