/*
 * Gives typed, final access to a root constraint layout and three plain views, which a subclass
 * passes into the constructor after finding them in the inflated layout.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintViewsBinding extends ViewDataBinding {

    public final ConstraintLayout layoutRoot;
    public final View viewFirst;
    public final View viewSecond;
    public final View viewThird;
    public ConstraintViewsBinding(Object bindingComponent, View root, ConstraintLayout layoutRoot, View viewFirst, View viewSecond, View viewThird) {
        // The count of 0 matches the absence of nested binding fields.
        super(0, root, bindingComponent);
        this.layoutRoot = layoutRoot;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.viewThird = viewThird;
    }


}
