/*
 * Binds the poi selection screen using four slots. Slot 0 is the root, slot 1 a ViewFlipper, and
 * slots 2 and 3 hold the bindings of two layouts included inside the flipper. The private
 * constructor passes these three to ContainerBinding, parents both included bindings and registers
 * itself on the root. One dirty bit plus the two included bindings make up the pending state;
 * setVariable accepts any id.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class PoiSelectionBinding extends ContainerBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public long dirtyFlags;

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        return true;
    }


    public PoiSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // No id map is passed, so only tagged views and the two includes fill the four slots.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, null));
    }

    private PoiSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, (CoordinatorRecyclerBinding) boundViews[2], (DualCardBinding) boundViews[3], (ViewFlipper) boundViews[1]);
        // Replaced by 4 from invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        ViewDataBinding viewDataBinding = this.headerBinding;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = this.footerBinding;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        this.viewFlipper.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared before the two included bindings run, so an invalidation that arrives
            // meanwhile is kept.
            this.dirtyFlags = 0;
        }
        this.headerBinding.executePendingBindings();
        this.footerBinding.executePendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }
        // Both included bindings are invalidated before requestRebind schedules the pass.
        // headerBinding and footerBinding must be non-null here and in the other two overrides.
        this.headerBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    static {
        ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
        includes = sIncludes;
        // Both layouts are included inside slot 1, the ViewFlipper, and their bindings fill slots
        // 2 and 3 in that order.
        sIncludes.setIncludes(1, new int[]{2, 3}, new int[]{R.layout.fragment_poi_selection_view, R.layout.selected_poi_detailed_view}, new String[]{"fragment_poi_selection_view", "selected_poi_detailed_view"});
    }
}
