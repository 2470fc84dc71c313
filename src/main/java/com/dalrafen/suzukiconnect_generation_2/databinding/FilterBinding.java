package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

/**
 * Binds a filter panel with a date range, an exclude checkbox, and reset and apply controls. A
 * 13-slot view array is filled from view ids and the root's own tag. Eight slots go to the
 * SignInFormBinding superclass, and the rest are only type-checked. No variable drives a view, so
 * executeBindings only clears dirtyFlags. The bit that invalidateAll sets in the constructor keeps
 * hasPendingBindings true until the first bind.
 */
public final class FilterBinding extends SignInFormBinding {

    /**
     * Slots 1 to 12 are found by view id. Slot 0, the root ConstraintLayout, is not listed here.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Any nonzero value means a bind is pending. Outside the constructor it is touched only under
     * synchronized (this).
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layoutFilterCross, 1);
        viewIdMap.put(R.id.filter_text, 2);
        viewIdMap.put(R.id.close_filter_iv, 3);
        viewIdMap.put(R.id.view, 4);
        viewIdMap.put(R.id.date_Range_text, 5);
        viewIdMap.put(R.id.layout_date_range, 6);
        viewIdMap.put(R.id.date_text_from, 7);
        viewIdMap.put(R.id.space, 8);
        viewIdMap.put(R.id.date_text_to, 9);
        viewIdMap.put(R.id.exclude_one_km_cb, 10);
        viewIdMap.put(R.id.reset_filter, 11);
        viewIdMap.put(R.id.apply_btn, 12);
    }

    public FilterBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Passing null for the includes means this layout has no nested bindings to attach.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13,
                null, viewIdMap));
    }

    private FilterBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The slot order must match the superclass parameter order, or a cast throws a
        // ClassCastException here.
        super(bindingComponent, root, (Button) bindings[12],
                (ImageView) bindings[3], (TextInputEditText) bindings[7],
                (TextInputEditText) bindings[9], (CheckBox) bindings[10],
                (ConstraintLayout) bindings[0], (TextView) bindings[11],
                (View) bindings[4]);
        // invalidateAll below replaces this value with 0x1.
        this.dirtyFlags = -1L;
        // Views not held by the superclass; cast only to check their types
        TextView dateRangeText = (TextView) bindings[5];
        TextView filterText = (TextView) bindings[2];
        ConstraintLayout dateRangeLayout = (ConstraintLayout) bindings[6];
        RelativeLayout filterCrossLayout = (RelativeLayout) bindings[1];
        Space space = (Space) bindings[8];
        // The form root loses the layout tag that mapBindings used to find it.
        this.layoutForm.setTag(null);
        // Lets the data binding library find this binding from its root view.
        root.setTag(R.id.dataBinding, this);

        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no views to update, so clearing the flags is the whole bind.
            dirtyFlags = 0x0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0x0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(final int localFieldId, final Object viewModel) {
        // Accepts any id and any value without casting or keeping it. It therefore never throws
        // for a wrong type and always reports the variable as handled.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x1, which makes hasPendingBindings return true until executeBindings runs.
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }
}
