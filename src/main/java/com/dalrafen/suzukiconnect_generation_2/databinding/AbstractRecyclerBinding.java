/*
 * Base binding for a screen made of a root ConstraintLayout, a divider view and one RecyclerView,
 * each stored once in a public final field; subclasses implement refreshBindings.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final RecyclerView listRecycler;

    /**
     * Any View fits the divider parameter, including a ConstraintLayout, so callers must keep the
     * argument positions straight.
     */
    public AbstractRecyclerBinding(Object _bindingComponent, View _root,
                                   View divider, ConstraintLayout rootLayout,
                                   RecyclerView listRecycler) {
        super(0, _root, _bindingComponent);
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.listRecycler = listRecycler;
    }

    public abstract void refreshBindings();
}
