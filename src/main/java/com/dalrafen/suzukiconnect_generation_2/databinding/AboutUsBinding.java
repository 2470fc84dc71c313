/*
 * Binds the about-screen layout without pushing any data into its views. A static table gives
 * eleven view IDs the slots 1 to 11. The public constructor has ViewDataBinding.mapBindings fill a
 * 12-slot array from the inflated root, and the private constructor passes two of those views to
 * the superclass and registers itself on the root. invalidateAll sets dirtyFlags and requests a
 * rebind, executeBindings only clears the flag, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.aboutus.AboutUsViewModel;

public final class AboutUsBinding extends TwoTextBinding {

    /**
     * Each value is an index into the array that mapBindings returns, and slot 0 is kept for the
     * root ScrollView, so the constructor asks for 12 slots.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.resetpin_cl, 1);
        VIEW_IDS.put(R.id.textView, 2);
        VIEW_IDS.put(R.id.version_number, 3);
        VIEW_IDS.put(R.id.about_us_string, 4);
        VIEW_IDS.put(R.id.fingerprint_cl, 5);
        VIEW_IDS.put(R.id.header_sub_string_view, 6);
        VIEW_IDS.put(R.id.header_sub_string, 7);
        VIEW_IDS.put(R.id.for_any_queries_view, 8);
        VIEW_IDS.put(R.id.for_any_queries_string, 9);
        VIEW_IDS.put(R.id.nexa_experience_view, 10);
        VIEW_IDS.put(R.id.nexa_experience_string, 11);
    }

    public AboutUsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }

    private AboutUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional: slot 3 is R.id.version_number in the table above and slot
        // 11 is the last registered ID, and a view of another type under either ID throws
        // ClassCastException here.
        super(bindingComponent, root, (TextView) bindings[11], (TextView) bindings[3]);
        ((ScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
            public final void refreshViews() {
    }

    @Override
            public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
            public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0){
                return true;
            }
            return false;
        }
    }

    @Override
            public boolean setVariable(int variableId, Object variableValue) {
        boolean evaluatedVariableId;
        evaluatedVariableId = true;
        // Only variable ID 3 returns true; a null value passes the cast, any other type throws
        // ClassCastException, and every other ID falls to default and returns false.
        switch(variableId) {        case 3: {
            // the value is only type-checked, not kept
            AboutUsViewModel viewModel = (AboutUsViewModel) variableValue;
        }
        break;        default: {
                evaluatedVariableId = false;
            }        }
        return evaluatedVariableId;
    }

    @Override
            public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value counts as pending, so 2 works as well as the 1 used by the
            // sibling bindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

}
