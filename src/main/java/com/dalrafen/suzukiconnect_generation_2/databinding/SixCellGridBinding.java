/*
 * Holds final references to six plain views, a container layout and an icon of one layout, with no
 * variables or behavior beyond the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SixCellGridBinding extends ViewDataBinding {
    /**
     * Typed as View, so callers must cast it to use anything beyond View's own methods.
     */
    public final View cellOne;

    public final View cellTwo;

    public final View cellThree;

    public final View cellFour;

    public final View cellFive;

    public final View cellSix;

    public final ConstraintLayout containerLayout;

    public final ImageView imageIcon;

    /**
     * Stores viewBottomLine through viewBottomLine6 as cellOne through cellSix, in the same order.
     * All six are plain Views, so only their position tells them apart.
     */
    public SixCellGridBinding(
            Object _bindingComponent,
            View _root,
            View viewBottomLine,
            View viewBottomLine2,
            View viewBottomLine3,
            View viewBottomLine4,
            View viewBottomLine5,
            View viewBottomLine6,
            ConstraintLayout containerLayout,
            ImageView imageIcon) {

        super(0, _root, _bindingComponent);

        this.cellOne = viewBottomLine;
        this.cellTwo = viewBottomLine2;
        this.cellThree = viewBottomLine3;
        this.cellFour = viewBottomLine4;
        this.cellFive = viewBottomLine5;
        this.cellSix = viewBottomLine6;
        this.containerLayout = containerLayout;
        this.imageIcon = imageIcon;
    }
}
