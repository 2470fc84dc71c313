/*
 * Abstract binding for a vehicle status card that holds 22 views as final fields: a title, four
 * labels, five values, five captions, three icons, content and footer RelativeLayouts, a footer
 * text and the root ConstraintLayout. The constructor stores each argument in the field of the
 * same name and passes the root view and binding component on to ViewDataBinding. It declares no
 * binding logic, so any data binding is left to subclasses.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VehicleStatusBinding extends ViewDataBinding {
    public final TextView titleText;

    public final RelativeLayout contentLayout;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final ImageView iconOne;

    public final ConstraintLayout rootLayout;

    public final TextView valueOne;

    public final TextView valueTwo;

    public final TextView valueThree;

    public final TextView valueFour;

    public final TextView valueFive;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final TextView captionOne;

    public final TextView captionTwo;

    public final TextView captionThree;

    public final TextView captionFour;

    public final TextView captionFive;

    /**
     * footerLayout and footerText are the last two constructor arguments.
     */
    public final RelativeLayout footerLayout;

    public final TextView footerText;

    /**
     * Arguments come in a different order than the fields, so callers must match this list:
     * rootLayout is the eighth view, after titleText, contentLayout, the four labels and iconOne,
     * and the five value views come between it and iconTwo.
     */
    public VehicleStatusBinding(final Object _bindingComponent,
                                final View _root,
                                final TextView titleText,
                                final RelativeLayout contentLayout,
                                final TextView labelOne,
                                final TextView labelTwo,
                                final TextView labelThree,
                                final TextView labelFour,
                                final ImageView iconOne,
                                final ConstraintLayout rootLayout,
                                final TextView valueOne,
                                final TextView valueTwo,
                                final TextView valueThree,
                                final TextView valueFour,
                                final TextView valueFive,
                                final ImageView iconTwo,
                                final ImageView iconThree,
                                final TextView captionOne,
                                final TextView captionTwo,
                                final TextView captionThree,
                                final TextView captionFour,
                                final TextView captionFive,
                                final RelativeLayout footerLayout,
                                final TextView footerText) {
        // Only the root and binding component go to ViewDataBinding; the 22 views are stored on
        // this class.
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.iconOne = iconOne;
        this.rootLayout = rootLayout;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
        this.captionFour = captionFour;
        this.captionFive = captionFive;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }
}
