/*
 * Binds a two-view layout to an optional GuestUserFeaturesViewModel. The constructor maps three
 * slots, clears the root ConstraintLayout's tag, tags the root with this binding and marks itself
 * dirty. setVariable stores the model only for field id 2. executeBindings just clears dirtyFlags,
 * so no method here reads the stored model.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.GuestUserFeaturesViewModel;

public final class DefaultAlertBinding2 extends ViewBindingBase {

    public long dirtyFlags = -1;

    /**
     * Set only by setVariable with field id 2, and null until then.
     */
    public GuestUserFeaturesViewModel guestViewModel;

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.default_alert_iv, 1);
        VIEW_ID_MAP.put(R.id.default_alert_tv, 2);
    }

    public DefaultAlertBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 for the root ConstraintLayout plus the two mapped views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    // Maps the layout's views once before the base binding is built.
    private DefaultAlertBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);

        // ui components
        (
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 makes the binding dirty again; executeBindings clears it to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int fieldId, Object viewModel) {
        boolean retValue = false;
        // Other ids return false and leave guestViewModel unchanged. A non-null value of another
        // type throws ClassCastException at the cast, while null is stored as is.
        if (2 == fieldId) {
            retValue = true;
            guestViewModel = (GuestUserFeaturesViewModel) viewModel;
        }
        return retValue;
    }

}
