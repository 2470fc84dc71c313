package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

/**
 * The root view holds a ViewFlipper, which contains two includes: the POI list and the selected
 * POI detail.
 */
public final class PoiSelectionBinding extends ContainerBinding {
    public static final ViewDataBinding.c includes;
    public long dirtyFlags;

    @Override
    public final boolean y0(int i, BaseViewModel baseViewModel) {
        return true;
    }


    public PoiSelectionBinding(androidx.databinding.c bindingComponent, View view) {
        // Passing null for the id map means only the root, the flipper and the two includes are
        // bound, in 4 slots.
        this(bindingComponent, view, ViewDataBinding.w0(bindingComponent, view, 4, includes, null));
    }

    private PoiSelectionBinding(androidx.databinding.c bindingComponent, View view, Object[] boundViews) {
        // Slot 2 is the fragment_poi_selection_view include and slot 3 is
        // selected_poi_detailed_view. Both must match the order given in the includes table.
        super(bindingComponent, view, (CoordinatorRecyclerBinding) boundViews[2], (DualCardBinding) boundViews[3], (ViewFlipper) boundViews[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        ViewDataBinding viewDataBinding = this.headerBinding;
        if (viewDataBinding != null) {
            viewDataBinding.y = this;
        }
        ViewDataBinding viewDataBinding2 = this.footerBinding;
        if (viewDataBinding2 != null) {
            viewDataBinding2.y = this;
        }
        this.viewFlipper.setTag(null);
        view.setTag(R.id.dataBinding, this);
        u0();
    }

    @Override
    public final void p0() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        this.headerBinding.q0();
        this.footerBinding.q0();
    }

    @Override
    public final void u0() {
        synchronized(this) {
            // Bit 4 is the full-refresh flag. Both includes are invalidated before the rebind is
            // scheduled.
            this.dirtyFlags = 4;
        }
        this.headerBinding.u0();
        this.footerBinding.u0();
        x0();
    }

    @Override
    public final boolean s0() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.s0()) {
            return true;
        }
        if (this.footerBinding.s0()) {
            return true;
        }
        return false;
    }


    static {
        ViewDataBinding.c sIncludes = new ViewDataBinding.c(4);
        includes = sIncludes;
        sIncludes.a(1, new int[]{2, 3}, new int[]{R.layout.fragment_poi_selection_view, R.layout.selected_poi_detailed_view}, new String[]{"fragment_poi_selection_view", "selected_poi_detailed_view"});
    }
}
