/*
 * Binds a charge-time layout whose root holds one included remote-view layout. The static tables
 * tell mapBindings which of the 14 slots come from ids and which from the include. The constructor
 * passes the typed slots to the parent class and registers footerBinding as a nested binding.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock,
 * and each forwards to footerBinding, so the nested layout is invalidated, checked and rebound
 * together with this one.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.igOff.RemoteOperationPresenter;

public final class ChargeTimeBinding extends TripSummaryBinding4  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts
            sIncludes0;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Size 14 matches the slot count given to mapBindings. setIncludes(0, {1}, ...) says the
        // view in slot 0 contains the dashboard_vehicle_remote_view include, and that include's
        // binding is stored in slot 1.
        sIncludes0 =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes0.setIncludes(0, new int[]{1}, new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.dashboard_vehicle_remote_view}, new String[]{"dashboard_vehicle_remote_view"});
        // Maps view ids to slots 2 to 13. With the root in slot 0 and the include in slot 1, that
        // fills all 14 slots, so a new id needs a new slot and a larger count in both the
        // constructor and sIncludes0.
        sViewsWithIds =
                new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.chargeMsgView, 2);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.chargeTime, 3);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.time_to_charge_detailed_time, 4);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.timeHour, 5);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.timeUnit, 6);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.timeMin, 7);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.endTime, 8);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.timeEstimateMessage, 9);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.message_view, 10);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.message, 11);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.immobilizerMsg, 12);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.car_image_guideline, 13);
    }

    public ChargeTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes0, sViewsWithIds));
    }
    /**
     * Slots are cast to the types the parent constructor expects and passed in its parameter
     * order, not slot order. If a layout change alters a view's class, it shows up here as
     * ClassCastException.
     */
    private ChargeTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (com.dalrafen.suzukiconnect_generation_2.databinding.ScrollableContentBaseBinding) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registering footerBinding as contained lets its rebind requests go through this binding.
        setContainedBinding(this.footerBinding);
        // Storing this binding on the root under the dataBinding tag key lets
        // DataBindingUtil.getBinding(root) return it. invalidateAll then replaces the all-ones
        // initial mDirtyFlags with 0x4 and requests the first bind.
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void updateViews() {
    }

    /**
     * Sets 0x4, the only bit this class uses. It invalidates footerBinding before requesting the
     * rebind, so the scheduled pass also finds the nested layout dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        footerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding's own flags are set. Otherwise it returns true when
     * footerBinding, asked after the lock is released, still has work, so zero flags alone do not
     * mean nothing is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Clears the flags before running footerBinding's pending bindings. An invalidation that
     * arrives during that run sets a fresh bit rather than being wiped.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(footerBinding);
    }

    /**
     * Only id 3 is accepted and answers true; any other id returns false. A non-null value of
     * another type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            RemoteOperationPresenter vm = (RemoteOperationPresenter) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces that value with 0x4.
     * executeBindings resets it to 0, which is what hasPendingBindings tests.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
