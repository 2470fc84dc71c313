/*
 * Binds the filter bottom sheet: mapBindings fills ten slots from FILTER_ID_VIEWS, and five of
 * them are passed, typed, to the GeofenceListBinding superclass. The dirtyFlags word is set by
 * invalidateAll, cleared by executeBindings and tested by hasPendingBindings, each time under the
 * instance lock.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class FilterBottomSheetBinding extends GeofenceListBinding {

    public long dirtyFlags = -1;
    public static final SparseIntArray FILTER_ID_VIEWS = new SparseIntArray();
    static {
        FILTER_ID_VIEWS.put(R.id.main_filter_view, 1);
        FILTER_ID_VIEWS.put(R.id.layoutFilterCross, 2);
        FILTER_ID_VIEWS.put(R.id.filter_text, 3);
        FILTER_ID_VIEWS.put(R.id.filter_info_text, 4);
        FILTER_ID_VIEWS.put(R.id.imageCross, 5);
        FILTER_ID_VIEWS.put(R.id.parameter_view, 6);
        FILTER_ID_VIEWS.put(R.id.button_view, 7);
        FILTER_ID_VIEWS.put(R.id.reset_filter, 8);
        FILTER_ID_VIEWS.put(R.id.apply_btn, 9);
    }

    public FilterBottomSheetBinding(DataBindingComponent bindingComponent, View view) {
        // Size 10 covers indices 0 through 9. Slot 0 has no entry in FILTER_ID_VIEWS and is the
        // root, found by its tag.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, FILTER_ID_VIEWS));
    }

    private FilterBottomSheetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Superclass order is apply button (slot 9), cross image (5), root (0), parameter list (6)
        // and reset text (8). Any change here must follow the GeofenceListBinding constructor.
        super(bindingComponent, view, (Button) bindings[9], (ImageView) bindings[5], (ConstraintLayout) bindings[0], (RecyclerView) bindings[6], (TextView) bindings[8]);
        ConstraintLayout buttonView = (ConstraintLayout) bindings[7];
        TextView filterInfoText = (TextView) bindings[4];
        TextView filterText = (TextView) bindings[3];
        ConstraintLayout layoutFilterCross = (ConstraintLayout) bindings[2];
        ConstraintLayout mainFilterView = (ConstraintLayout) bindings[1];
        // rootLayout is the slot 0 view that was located through its tag, so the tag is cleared
        // after mapping.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the whole dirty state for this layout, and requestRebind then queues the
            // pass that resets it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        // Reports every variable id as handled without casting or storing the value, so nothing
        // set here reaches a binding pass.
        return true;
    }

}
