/*
 * Holds direct references to the views of one screen layout: buttons, icons, dividers and
 * separators, card containers, a MyScrollView with its content container, and a set of numbered
 * value text views. The root view and component go to ViewDataBinding first, and then every
 * reference is stored in a public final field assigned once from the constructor parameter of the
 * same name. A concrete subclass must supply setViewModel, and nothing in this class reads or
 * writes any view.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.util.MyScrollView;

/**
 * Abstract, so it is only created through a subclass that implements setViewModel and passes every
 * view to the constructor below.
 */
public abstract class ChargeNowScreenBinding extends ViewDataBinding {

    /**
     * The numbered dividers run from dividerTwo to dividerFive, and topDivider is a separate field
     * with its own parameter.
     */
    public final View dividerTwo;

    public final Button secondaryButton;

    public final ImageView iconFour;

    public final View separatorSix;

    public final View separatorNine;

    /**
     * valueOne to valueEleven are eleven separate TextView fields rather than an array, so code
     * must pick each one by name.
     */
    public final TextView valueNine;

    public final View separatorFive;

    /**
     * cardOne to cardFive are ConstraintLayout containers that share their type with chargeNowRoot
     * and contentContainer, so the compiler cannot catch a mix-up between them.
     */
    public final ConstraintLayout cardFive;

    public final View separatorFour;

    public final View separatorThree;

    public final RelativeLayout relativeContainer;

    public final TextView valueSix;

    public final View topDivider;

    public final ImageView iconOne;

    public final ImageView iconThree;

    public final TextView valueFive;

    public final Button actionButton;

    public final TextView valueTen;

    public final View separatorTwo;

    public final TextView valueFour;

    public final View separatorEight;

    public final ImageView iconTwo;

    public final ConstraintLayout contentContainer;

    public final View separatorOne;

    public final ConstraintLayout cardOne;

    public final TextView valueOne;

    public final View separatorSeven;

    public final TextView valueTwo;

    public final TextView valueEight;

    public final TextView valueSeven;

    public final TextView titleText;

    public final TextView valueThree;

    public final ConstraintLayout chargeNowRoot;

    public final TextView valueEleven;

    public final ConstraintLayout cardThree;

    public final ConstraintLayout cardFour;

    /**
     * Declared as MyScrollView, so the view passed in must be that class or a subclass of it.
     */
    public final MyScrollView scrollView;

    public final ConstraintLayout cardTwo;

    public final LinearLayout chargeOptionsContainer;

    public final View dividerThree;

    public final View dividerFive;

    public final View dividerFour;

    /**
     * Arguments are positional and many share a type (View, TextView, ImageView,
     * ConstraintLayout), so passing two of the same type in swapped order still compiles but
     * stores each view in the other's field.
     */
    public ChargeNowScreenBinding(Object component, View root,
                                  ConstraintLayout chargeNowRoot,
                                  LinearLayout chargeOptionsContainer,
                                  Button actionButton,
                                  RelativeLayout relativeContainer,
                                  View topDivider,
                                  TextView titleText,
                                  View dividerTwo,
                                  View dividerThree,
                                  View dividerFour,
                                  View dividerFive,
                                  ImageView iconOne,
                                  ImageView iconTwo,
                                  ImageView iconThree,
                                  ImageView iconFour,
                                  View separatorOne,
                                  View separatorTwo,
                                  View separatorThree,
                                  View separatorFour,
                                  View separatorFive,
                                  View separatorSix,
                                  ConstraintLayout cardOne,
                                  ConstraintLayout cardTwo,
                                  ConstraintLayout cardThree,
                                  ConstraintLayout cardFour,
                                  ConstraintLayout cardFive,
                                  View separatorSeven,
                                  View separatorEight,
                                  View separatorNine,
                                  MyScrollView scrollView,
                                  ConstraintLayout contentContainer,
                                  TextView valueOne,
                                  TextView valueTwo,
                                  TextView valueThree,
                                  TextView valueFour,
                                  TextView valueFive,
                                  TextView valueSix,
                                  TextView valueSeven,
                                  TextView valueEight,
                                  TextView valueNine,
                                  TextView valueTen,
                                  TextView valueEleven,
                                  Button secondaryButton) {
        // Hands the root view and component to ViewDataBinding before any field is assigned,
        // because Java requires the super call to come first.
        super(0, root, component);
        // Assignments follow the parameter order, not the field declaration order. Adding a view
        // needs a field, a parameter and an assignment, since a final field left unassigned fails
        // to compile.
        this.chargeNowRoot = chargeNowRoot;
        this.chargeOptionsContainer = chargeOptionsContainer;
        this.actionButton = actionButton;
        this.relativeContainer = relativeContainer;
        this.topDivider = topDivider;
        this.titleText = titleText;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
        this.separatorThree = separatorThree;
        this.separatorFour = separatorFour;
        this.separatorFive = separatorFive;
        this.separatorSix = separatorSix;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.separatorSeven = separatorSeven;
        this.separatorEight = separatorEight;
        this.separatorNine = separatorNine;
        this.scrollView = scrollView;
        this.contentContainer = contentContainer;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.valueNine = valueNine;
        this.valueTen = valueTen;
        this.valueEleven = valueEleven;
        this.secondaryButton = secondaryButton;

    }

    /**
     * Takes no argument, so each subclass decides what it binds here.
     */
    public abstract void setViewModel();

}
