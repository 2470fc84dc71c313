/*
 * Holds final references to the views of a layout with a title, two cards, a footer and a status
 * text, plus two nested BaseViewBinding objects for included layouts. The class is abstract: a
 * concrete subclass finds the views and passes them to the constructor, which stores each one in a
 * public final field. Callers then reach each view directly instead of looking it up by id.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DualCardBinding extends ViewDataBinding {
    public final TextView titleText;

    public final ConstraintLayout cardOne;

    public final View dividerOne;

    public final ConstraintLayout cardTwo;

    public final ImageView imageOne;

    /**
     * Binding of an included layout, so callers reach the views inside it through its own fields
     * rather than as a single view.
     */
    public final BaseViewBinding itemBinding1;

    public final TextView valueOne;

    public final BaseViewBinding itemBinding2;

    public final ImageView imageTwo;

    public final TextView valueTwo;

    public final ConstraintLayout footerLayout;

    public final TextView footerText;

    public final View dividerTwo;

    public final TextView statusText;

    /**
     * Takes the views in a fixed order. A subclass that swaps two arguments of one type, such as
     * valueOne and valueTwo, still compiles but wires the wrong views.
     */
    public DualCardBinding(
            Object _bindingComponent,
            View _root,
            TextView titleText,
            ConstraintLayout cardOne,
            View dividerOne,
            ConstraintLayout cardTwo,
            ImageView imageOne,
            BaseViewBinding itemBinding1,
            TextView valueOne,
            BaseViewBinding itemBinding2,
            ImageView imageTwo,
            TextView valueTwo,
            ConstraintLayout footerLayout,
            TextView footerText,
            View dividerTwo,
            TextView statusText) {

        super(2, _root, _bindingComponent);

        this.titleText = titleText;
        this.cardOne = cardOne;
        this.dividerOne = dividerOne;
        this.cardTwo = cardTwo;
        this.imageOne = imageOne;
        this.itemBinding1 = itemBinding1;
        this.valueOne = valueOne;
        this.itemBinding2 = itemBinding2;
        this.imageTwo = imageTwo;
        this.valueTwo = valueTwo;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.dividerTwo = dividerTwo;
        this.statusText = statusText;
    }
}
