/*
 * Binding for a tutorials list layout that passes a shimmer placeholder view, an inner
 * ConstraintLayout and the recycler view to its superclass. It keeps one dirty bit, which
 * rebinding only clears. A view model set under id 3 is cast but not applied.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public final class TutorialsBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.AbstractRecyclerBinding {

    public static final android.util.SparseIntArray viewIds;
    static {
        // Only slots 2 and 3 are found by id; slots 0 and 1 come from tagged views.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.layoutInclude_shimmer_tutorials, 2);
        viewIds.put(R.id.tutorials_recycler_view, 3);
    }

    public TutorialsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots, one beyond the highest index, 3, in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private TutorialsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Of the two ConstraintLayouts, only slot 1 is passed to the superclass.
        super(bindingComponent, root
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout.setTag(null);
        // Slot 0's view is not among the views given to the superclass, so it is cast here only to
        // clear its marker tag, leaving both tagged views untagged.
        androidx.constraintlayout.widget.ConstraintLayout view0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        view0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void refreshBindings() {}

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 alone; hasPendingBindings stays true until executeBindings resets
                // it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for any id but 3, so the caller sees the variable was not taken here.
        boolean handled;
        if (3 == variableId) {
            // the view model is only type-checked, nothing is bound from it
            com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.tutorial.TutorialViewModel vm = (com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.tutorial.TutorialViewModel) variable;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
