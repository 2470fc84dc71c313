/*
 * Gives final access to a layout built around a ViewSwitcher, with an icon, a container, two inner
 * layouts, a divider, and three nested bindings for content, header and footer layouts. A concrete
 * subclass passes the views to the constructor; this class adds no methods.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitcherScreenBinding extends ViewDataBinding {
    public final View divider;

    public final CardListBinding contentBinding;

    public final ConstraintLayout layoutContainer;

    public final ShimmerImageBinding headerBinding;

    public final ImageView imageIcon;

    public final ConstraintLayout layoutFirst;

    public final ConstraintLayout layoutSecond;

    public final AbstractLocationItemBinding footerBinding;

    /**
     * The ViewSwitcher shows one child at a time; nothing in this class chooses which one.
     */
    public final ViewSwitcher viewSwitcher;

    /**
     * footerBinding is typed as AbstractLocationItemBinding and headerBinding as
     * ShimmerImageBinding, and each is stored from its own position in this list.
     */
    public SwitcherScreenBinding(
            Object _bindingComponent,
            View _root,
            View divider,
            CardListBinding contentBinding,
            ConstraintLayout layoutContainer,
            ShimmerImageBinding headerBinding,
            ImageView imageIcon,
            ConstraintLayout layoutFirst,
            ConstraintLayout layoutSecond,
            AbstractLocationItemBinding footerBinding,
            ViewSwitcher viewSwitcher) {

        super(3, _root, _bindingComponent);

        this.divider = divider;
        this.contentBinding = contentBinding;
        this.layoutContainer = layoutContainer;
        this.headerBinding = headerBinding;
        this.imageIcon = imageIcon;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.footerBinding = footerBinding;
        this.viewSwitcher = viewSwitcher;
    }
}
