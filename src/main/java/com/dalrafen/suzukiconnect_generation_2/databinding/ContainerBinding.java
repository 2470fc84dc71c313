/*
 * Abstract binding that keeps three parts of one layout as final fields: a
 * CoordinatorRecyclerBinding header, a DualCardBinding footer and a ViewFlipper. The constructor
 * stores each reference as given and passes only the root view and binding component on to
 * ViewDataBinding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    public final CoordinatorRecyclerBinding headerBinding;

    public final DualCardBinding footerBinding;

    public final ViewFlipper viewFlipper;

    public ContainerBinding(final Object _bindingComponent,
                            final View _root,
                            final CoordinatorRecyclerBinding headerBinding,
                            final DualCardBinding footerBinding,
                            final ViewFlipper viewFlipper) {
        super(2, _root, _bindingComponent);
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.viewFlipper = viewFlipper;
    }
}
