/*
 * Binds the alert filter layout for the ServiceSearchBinding base. The public constructor has
 * mapBindings gather fourteen views, and the private one passes eight of them to the base class,
 * clears contentLayout's tag and requests a first rebind. No binding expressions run, so
 * dirtyFlags only records whether a rebind is pending: invalidateAll sets it and executeBindings
 * clears it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class AlertFilterBinding extends ServiceSearchBinding {
    public static final SparseIntArray idIndexMap;
    /**
     * -1 sets every bit, so work counts as pending until the constructor's invalidateAll sets 1
     * and executeBindings then sets 0.
     */
    public long dirtyFlags = -1;

    public AlertFilterBinding(DataBindingComponent bindingComponent, View view) {
        // There are 14 slots, 0 to 13: idIndexMap fills 1 to 13 by id and the tagged root takes
        // slot 0; for example, the view with id R.id.alerts_type_rv lands in bindings[11].
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, idIndexMap));
    }

    private AlertFilterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A view of the wrong class at any slot throws ClassCastException here; slots 1, 2, 5, 6,
        // 8 and 10 are mapped but not passed on.
        super(bindingComponent, view, (RecyclerView) bindings[11], (Button) bindings[13], (TextInputEditText) bindings[7], (TextInputEditText) bindings[9], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[12], (View) bindings[4]);
        contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.layoutFilterCross, 1);
        idIndexMap.put(R.id.filter_text, 2);
        idIndexMap.put(R.id.imageCross, 3);
        idIndexMap.put(R.id.view, 4);
        idIndexMap.put(R.id.date_Range_text, 5);
        idIndexMap.put(R.id.layout_date_range, 6);
        idIndexMap.put(R.id.date_text_from, 7);
        idIndexMap.put(R.id.space, 8);
        idIndexMap.put(R.id.date_text_to, 9);
        idIndexMap.put(R.id.select_alert_type, 10);
        idIndexMap.put(R.id.alerts_type_rv, 11);
        idIndexMap.put(R.id.reset_filter, 12);
        idIndexMap.put(R.id.apply_btn, 13);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        // Returns true for any id without storing the value, so setting a variable never marks
        // anything dirty.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
