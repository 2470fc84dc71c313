/*
 * Binds a layout with a radio group, two date inputs, a checkbox and a button to
 * DetailsFormBaseBinding. The public constructor walks the inflated tree into fifteen slots keyed
 * by the id table, and the private one hands the typed views to the superclass. Construction ends
 * by scheduling a rebind, and executeBindings then only clears the dirty flag, since no variable
 * or expression drives any view. mDirtyFlags is the only mutable state, and every read or write of
 * it happens under the instance lock.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class DownloadTripBinding extends DetailsFormBaseBinding {

    /**
     * Maps each layout view id to its slot in the bindings array; slots 1 to 14 come from here,
     * and slot 0 is left to the tagged root view.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work; any nonzero value makes hasPendingBindings report true.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.main_download_view, 1);
        viewsWithIds.put(R.id.layoutDownloadCross, 2);
        viewsWithIds.put(R.id.download_text, 3);
        viewsWithIds.put(R.id.imageCancleBottomsheet, 4);
        viewsWithIds.put(R.id.view, 5);
        viewsWithIds.put(R.id.rgLastMonthTrip, 6);
        viewsWithIds.put(R.id.rbOneMonthTrip, 7);
        viewsWithIds.put(R.id.rbThreeMonthTrip, 8);
        viewsWithIds.put(R.id.tvDateRange, 9);
        viewsWithIds.put(R.id.conDateRange, 10);
        viewsWithIds.put(R.id.etDateFrom, 11);
        viewsWithIds.put(R.id.etDateTo, 12);
        viewsWithIds.put(R.id.cbExcludeTrip, 13);
        viewsWithIds.put(R.id.btnDownload, 14);
    }

    public DownloadTripBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 15 must be one more than the highest slot index (14), or mapBindings would
        // have no room for btnDownload.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
                (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) sViewsWithIds));
    }

    private DownloadTripBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must follow the superclass parameter order; for example, slot 14 goes first
        // as the Button and slot 5 last as the plain View.
        super(bindingComponent, root,
                (Button) bindings[14],
                (CheckBox) bindings[13],
                (TextInputEditText) bindings[11],
                (TextInputEditText) bindings[12],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[0],
                (RadioGroup) bindings[6],
                (View) bindings[5]
        );
        // These casts keep no reference but fail fast with ClassCastException if a view's type in
        // the layout changes.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[10];
        // All bits set marks every binding as pending until invalidateAll runs.
        this.mDirtyFlags = -1L;
        TextView textView = (TextView) bindings[3];
        RelativeLayout relativeLayout = (RelativeLayout) bindings[2];
        ConstraintLayout root2 = (ConstraintLayout) bindings[1];
        RadioButton radioButton = (RadioButton) bindings[7];
        RadioButton radioButton2 = (RadioButton) bindings[8];
        TextView textView2 = (TextView) bindings[9];
        // formLayout is the slot-0 view; clearing its tag removes the marker string that
        // mapBindings used to find it.
        this.formLayout.setTag((Object) null);
        // Lets DataBindingUtil.getBinding retrieve this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones flags with 1 and schedules executeBindings, so hasPendingBindings
        // stays true until that pass runs.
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Defers executeBindings to a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object baseViewModel) {
        // Reports every variable id as handled and discards the value, so no call here changes a
        // view.
        return true;
    }
}
