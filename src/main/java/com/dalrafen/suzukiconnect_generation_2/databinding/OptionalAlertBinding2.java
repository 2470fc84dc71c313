/*
 * Binds an image-and-label layout with no includes: the static map gives the image and text views
 * slots 1 and 2, mapBindings fills a three-entry array whose slot 0 is the root, and the private
 * constructor passes those views up to LayoutImageLabelBinding. Dirty state is one long read and
 * written only while synchronized on this; invalidateAll sets a bit and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alertdetails.AlertDetailsViewModel;

public final class OptionalAlertBinding2 extends LayoutImageLabelBinding {
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIdMap = ids;
        ids.put(R.id.optional_alert_iv, 1);
        ids.put(R.id.optional_alert_tv, 2);
    }

    public OptionalAlertBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // With no included layouts the includes argument is null; the size 3 covers the root at
        // slot 0 and the two mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private OptionalAlertBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], bindingComponent);
        // Setting -1 marks all bits dirty, but invalidateAll below replaces it with 2, so the
        // binding starts with one dirty bit and a rebind queued.
        this.mDirtyFlags = -1L;
        this.layout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the single bit 2 marks the binding dirty before requestRebind schedules an update.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Only variable id 2 is handled; other ids return false.
        if (2 != variableId) {
            return false;
        }
        // The cast checks the variable's type
        AlertDetailsViewModel viewModel = (AlertDetailsViewModel) obj;
        return true;
    }
}
