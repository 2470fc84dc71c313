/*
 * Binds the alert details screen. mapBindings fills a 12-slot view array from the root, and the
 * views in slots 0, 1 and 2 each hold one included layout, bound into slots 7, 5 and 6. The filled
 * slots are handed to the NavigationListBinding superclass. This binding then adopts the three
 * nested bindings it reads back through toolbarBinding, footerBinding and headerBinding, so
 * invalidation, pending checks and execution all pass from its own dirtyFlags down to them. No
 * variable changes a view, so a bind only clears flags and runs the children.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alertdetails.AlertDetailsViewModel;

public final class AlertDetailsBinding extends NavigationListBinding {

    /**
     * Pairs a parent slot with its include. Slot 0 holds filter_view in slot 7, slot 1 holds
     * layout_vehicle_card in slot 5, and slot 2 holds layout_no_data_view in slot 6. The 12 is the
     * total slot count, the same count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Finds slots 4 and 8 to 11 by view id. Slots 0 to 3 come from the layout's own binding tags
     * instead, and slots 5 to 7 come from the includes.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Pending-change bits, where any nonzero value means a rebind is due. Outside the constructor
     * it is read and written only under synchronized (this).
     */
    public long dirtyFlags;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(0, new int[] { 7 }, new int[] { R.layout.filter_view },
                new String[] { "filter_view" });
        includedLayouts.setIncludes(1, new int[] { 5 }, new int[] { R.layout.layout_vehicle_card },
                new String[] { "layout_vehicle_card" });
        includedLayouts.setIncludes(2, new int[] { 6 }, new int[] { R.layout.layout_no_data_view },
                new String[] { "layout_no_data_view" });
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layoutIncludeAlertDetails, 4);
        viewIdMap.put(R.id.scrollViewAlertDetails, 8);
        viewIdMap.put(R.id.textFromToDate, 9);
        viewIdMap.put(R.id.recycler_alert_details, 10);
        viewIdMap.put(R.id.layoutBlurFilter, 11);
    }

    public AlertDetailsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // The array size must cover the highest slot used, 11, or the casts in the private
        // constructor would fail.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    private AlertDetailsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The slot order must match the superclass parameter order. A slot holding the wrong type
        // fails here with a ClassCastException.
        super(bindingComponent, root, (RelativeLayout) bindings[11],
                (ServiceSearchBinding) bindings[7], (View) bindings[4],
                (RelativeLayout) bindings[3], (ConstraintTextBinding) bindings[6],
                (RecyclerView) bindings[10], (ConstraintLayout) bindings[8],
                (TextView) bindings[9], (RecyclerLayoutBinding2) bindings[5]);
        // invalidateAll at the end of this constructor replaces this value with a single bit.
        this.dirtyFlags = -1L;
        // Makes the include a child of this binding so it rebinds with it. The null check skips an
        // absent include.
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        // These views lose the layout tag that let mapBindings locate them.
        this.layoutContent.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        if (footerBinding != null) {
            setContainedBinding(footerBinding);
        }
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        // Lets the data binding library look this binding up again from its root view.
        root.setTag(R.id.dataBinding, this);

        // Marks this binding and its three children dirty and schedules the first bind.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears only this binding's own flags under the lock. Each child then applies its own
            // pending work outside the lock.
            dirtyFlags = 0x0L;
        }
        toolbarBinding.executePendingBindings();
        footerBinding.executePendingBindings();
        headerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0x0L) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero. The first child with pending work
        // makes the whole tree report true.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int localFieldId, final Object viewModel) {
        boolean localVar;
        // Id 3 is the only id accepted. For example, setVariable(3, model) returns true and
        // setVariable(1, model) returns false. A value under id 3 that is not an
        // AlertDetailsViewModel throws a ClassCastException.
        if (3 == localFieldId) {
            // The view model is not bound to any view; only its type is checked
            AlertDetailsViewModel alertDetailsViewModel = (AlertDetailsViewModel) viewModel;
            localVar = true;
        } else {
            localVar = false;
        }
        return localVar;
    }

    @Override
    public final void bindViews() {
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit, 0x10, is enough, because hasPendingBindings only tests for nonzero.
            this.dirtyFlags = 0x10L;
        }
        toolbarBinding.invalidateAll();
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        // Schedules executeBindings to run later rather than binding at once.
        this.requestRebind();
    }
}
