/*
 * Concrete binding for a VIN verification form: VIN and mobile input fields with their layouts, a
 * submit button, four message text views, and an included welcome_header_view layout nested in the
 * ConstraintLayout at slot 1. Twelve views are found by id and the include by its slot. The
 * include is registered as a contained binding, and executeBindings, hasPendingBindings and
 * invalidateAll each forward to it after handling the own dirty flag.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class VinVerificationBinding extends TextInputFormBinding {
    public static final ViewDataBinding.IncludedLayouts bindingCollection;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        bindingCollection = includedLayouts;
        // The include's parent is slot 1, not the root slot 0, and its binding lands in slot 2.
        includedLayouts.setIncludes(1, new int[]{2}, new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.welcome_header_view}, new String[]{"welcome_header_view"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.layout_toolbar, 3);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.back_arrow, 4);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.back_btn, 5);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.vin_input, 6);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.vin_et, 7);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.mobile_input, 8);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.mobile_et, 9);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.btn_submit, 10);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_attempts_msg, 11);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_response_msg, 12);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_phone_no, 13);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_dealership_msg, 14);
    }

    public VinVerificationBinding(DataBindingComponent bindingComponent, View view) {
        // Fifteen slots: the root at 0, the include parent at 1, the include at 2 and the ids at 3
        // to 14.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, bindingCollection, sViewsWithIds));
    }

    private VinVerificationBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Arguments follow the base parameter order, not slot order: the submit button at slot 10,
        // then the include at slot 2, passed typed as LoaderBinding and read back below as
        // toolbar, then slots 3, 1 and 0.
        super(bindingComponent, view, (Button) views[10], (LoaderBinding) views[2], (LinearLayout) views[3], (ConstraintLayout) views[1], (ConstraintLayout) views[0], (TextInputEditText) views[9], (TextInputLayout) views[8], (TextView) views[11], (TextView) views[14], (TextView) views[13], (TextView) views[12], (TextInputEditText) views[7], (TextInputLayout) views[6]);
        // Views the base binding does not keep are still cast to check the layout.
        ImageView backArrow = (ImageView) views[4];
        TextView backButton = (TextView) views[5];
        // Replaced by 2 when invalidateAll runs last in the constructor.
        this.mDirtyFlags = -1;
        ViewDataBinding header = this.toolbar;
        if (header != null) {
            setContainedBinding(header);
        }
        // Clears the tags on the base fields layoutFirst and layoutSecond once mapping is done.
        this.layoutFirst.setTag((Object) null);
        this.layoutSecond.setTag((Object) null);
        view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The included header binding runs its pending bindings after this binding's flag is
        // cleared.
        this.toolbar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The include is invalidated before requestRebind is called.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        // Every id is accepted and the value is ignored.
        return true;
    }
}
