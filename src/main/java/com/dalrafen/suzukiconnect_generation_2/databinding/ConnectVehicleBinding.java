/*
 * Binds a layout whose root includes two other layouts: the static block gives each include and
 * each view with an id a slot in a 20-entry array, ViewDataBinding.mapBindings fills that array
 * from the view tree, and the private constructor passes chosen slots to ListScreenBinding2 and
 * links both included bindings. A dirty-flag long, touched only while synchronized on this, drives
 * the cycle: invalidateAll sets it and requests a rebind, executeBindings clears it and runs the
 * children, and hasPendingBindings checks it and then both children.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.SignInViewModel;

public final class ConnectVehicleBinding extends ListScreenBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // The array size of 20 must match the count passed to mapBindings and cover every index used below,
        // 0 through 19.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes = includes;
        // Slot 0, the root, holds the two includes, which mapBindings stores at slots 1 and 2; the
        // slot, layout id and tag name arrays are matched by position.
        includes.setIncludes(0, new int[]{1, 2}, new int[]{R.layout.layout_back_button, R.layout.welcome_header_view}, new String[]{"layout_back_button", "welcome_header_view"});
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Each put maps a view id to a slot; for example connect_btn lands in bindings[13], which
        // the constructor casts to Button.
        ids.put(R.id.back_top_guideline, 3);
        ids.put(R.id.back_start_guideline, 4);
        ids.put(R.id.single_connect_card, 5);
        ids.put(R.id.model_cl, 6);
        ids.put(R.id.model_tv, 7);
        ids.put(R.id.model_info_tv, 8);
        ids.put(R.id.vin_cl, 9);
        ids.put(R.id.vin_tv, 10);
        ids.put(R.id.vin_num_tv, 11);
        ids.put(R.id.imageViewConnectVehicle, 12);
        ids.put(R.id.connect_btn, 13);
        ids.put(R.id.connect_rv, 14);
        ids.put(R.id.main_top_guideline, 15);
        ids.put(R.id.main_start_guideline, 16);
        ids.put(R.id.main_end_guideline, 17);
        ids.put(R.id.recyclerview_top_guideline, 18);
        ids.put(R.id.recyclerview_bottom_guideline, 19);
    }

    public ConnectVehicleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private ConnectVehicleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 3, 4, 6, 9 to 11 and 15 to 19 are located by mapBindings but not passed on, so
        // those views get no field.
        super(bindingComponent, view, (ConstraintLayoutBinding2) bindings[1], (Button) bindings[13], (RecyclerView) bindings[14], (ImageView) bindings[12], (TextView) bindings[8], (TextView) bindings[7], (ConstraintLayout) bindings[5], (LoaderBinding) bindings[2]);
        // Every bit is set here, but the invalidateAll call at the end of this constructor
        // replaces -1 with 8.
        this.mDirtyFlags = -1L;
        // Link the included bindings to this containing binding
        ViewDataBinding header = this.includedHeader;
        if (header != null) {
            setContainedBinding(header);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding inner = this.innerBinding;
        if (inner != null) {
            setContainedBinding(inner);
        }
        // Storing this under R.id.dataBinding lets DataBindingUtil.getBinding(view) find the
        // binding from its root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so an invalidation that arrives while
            // they execute leaves the binding dirty rather than being lost.
            this.mDirtyFlags = 0L;
        }
        this.includedHeader.executePendingBindings();
        this.innerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedHeader.hasPendingBindings()) {
            return true;
        }
        return this.innerBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 8 is a single bit, so every child is invalidated before requestRebind runs.
            this.mDirtyFlags = 8L;
        }
        this.includedHeader.invalidateAll();
        this.innerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Only variable id 3 is handled; any other id returns false so the caller can treat it as
        // unknown.
        if (3 != variableId) {
            return false;
        }
        // The cast checks the variable's type
        SignInViewModel viewModel = (SignInViewModel) obj;
        return true;
    }
}
