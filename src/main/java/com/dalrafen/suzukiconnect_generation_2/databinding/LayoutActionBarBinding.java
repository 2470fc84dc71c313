/*
 * Maps four slots: slots 0 and 1 come from binding tags, and slots 2 and 3 from the VIEW_IDS
 * table. The constructor passes them to ToolbarBindingBase in its own argument order, clears
 * leftover tags, registers itself on the root and calls invalidateAll to schedule the first pass.
 * A pass resets the flag and touches no view.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

/**
 * Binding for the dashboard's action bar layout; it keeps dirty-flag state only.
 */
public final class LayoutActionBarBinding extends ToolbarBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        // These slot numbers are the bindings indices used below: R.id.action_bar fills
        // bindings[2], passed first as a plain View, and R.id.layoutBlur fills bindings[3], cast
        // to RelativeLayout.
        VIEW_IDS.put(R.id.action_bar, 2);
        VIEW_IDS.put(R.id.layoutBlur, 3);
    }

    public LayoutActionBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private LayoutActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[2], (ConstraintLayout) bindings[0], (RelativeLayout) bindings[3], (Toolbar) bindings[1]);
        this.constraintLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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

    /**
     * Answers true for any variable id and stores nothing.
     */
    @Override
            public boolean setVariable(int variableId, Object variableValue) {
        boolean evaluatedVariableId;
        evaluatedVariableId = true;
        return evaluatedVariableId;
    }

    @Override
            public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
