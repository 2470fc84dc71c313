/*
 * Keeps final references to six icon images, four ConstraintLayouts and a divider of one layout,
 * so callers can use them without id lookups. Apart from the constructor, which a concrete
 * subclass calls with views it has found, the class has no variables or behavior.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconGridBinding extends ViewDataBinding {
    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ConstraintLayout layoutOne;

    public final ConstraintLayout layoutTwo;

    public final ImageView iconFour;

    public final View divider;

    public final ConstraintLayout layoutThree;

    public final ImageView iconFive;

    public final ImageView iconSix;

    public final ConstraintLayout layoutFour;

    /**
     * Arguments are stored by position. iconFour sits between layoutTwo and divider in the list,
     * not after iconThree, so a subclass must follow this exact order.
     */
    public IconGridBinding(
            Object _bindingComponent,
            View _root,
            ImageView iconOne,
            ImageView iconTwo,
            ImageView iconThree,
            ConstraintLayout layoutOne,
            ConstraintLayout layoutTwo,
            ImageView iconFour,
            View divider,
            ConstraintLayout layoutThree,
            ImageView iconFive,
            ImageView iconSix,
            ConstraintLayout layoutFour) {

        super(0, _root, _bindingComponent);

        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.iconFour = iconFour;
        this.divider = divider;
        this.layoutThree = layoutThree;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.layoutFour = layoutFour;
    }
}
