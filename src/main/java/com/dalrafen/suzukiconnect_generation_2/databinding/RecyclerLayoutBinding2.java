/*
 * Declares the abstract binding for a layout holding a RecyclerView inside a ConstraintLayout,
 * storing both views in public final fields.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding2 extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;
    public final RecyclerView recyclerView;

    /**
     * Takes the ConstraintLayout before the RecyclerView and the binding component last.
     */
    public RecyclerLayoutBinding2(View _root, ConstraintLayout constraintLayout2, RecyclerView recyclerView2, Object _bindingComponent) {
        super(0, _root, _bindingComponent);
        this.recyclerView = recyclerView2;
        this.constraintLayout = constraintLayout2;
    }
}
