/*
 * Abstract binding that keeps a scroll view with its content layout, buttons, icons, labels,
 * dividers and card layouts as public final fields, all filled once by one long constructor. Five
 * more view fields are not final and are not set by the constructor, and subclasses must implement
 * setViewModel. Constructor arguments do not follow field order, so each field is matched to its
 * argument only by the assignments.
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

public abstract class VehicleInfoBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView iconFive;
    public final ImageView iconFour;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final ConstraintLayout cardEight;
    public final TextView labelEight;
    public final TextView labelEleven;
    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelNine;
    public final TextView labelOne;
    public final TextView labelSeven;
    public final TextView labelSix;
    public final TextView labelTen;
    public final TextView labelThree;
    public final TextView labelTwelve;
    public final TextView labelTwo;
    public final Button secondaryButton;
    public final ConstraintLayout contentLayout;
    public final LinearLayout headerLinearLayout;
    public final RelativeLayout relativeContainer;
    public final View dividerOne;
    public final TextView titleText;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final View dividerSix;
    public final View dividerSeven;
    public final View dividerEight;
    public final View dividerNine;
    public final View dividerTen;
    public final View dividerEleven;
    public final View dividerTwelve;
    public final View dividerThirteen;
    public final View dividerFourteen;
    public final ConstraintLayout cardOne;
    public final ConstraintLayout cardTwo;
    public final ConstraintLayout cardThree;
    public final ConstraintLayout cardFour;
    public final ConstraintLayout cardFive;
    public final ConstraintLayout cardSix;
    public final ConstraintLayout cardSeven;
    public final View dividerFifteen;
    public final View dividerSixteen;
    public final View dividerSeventeen;
    public final Button middleButton;
    public final ConstraintLayout scrollContentLayout;
    public final MyScrollView scrollView;
    /**
     * These five fields are not final and the constructor does not set them, so they hold null
     * until code assigns them.
     */
    public View b_frontACandZoning;
    public View b_climateGlobalActive;
    public View b_rearAC;
    public View separatorFive;
    public View footerLayout;

    /**
     * Arguments follow a different order from the fields: layout is contentLayout and layout2 to
     * layout9 are cardOne to cardEight; textView is titleText and textView2 to textView13 are
     * labelOne to labelTwelve; imageView to imageView5 are iconOne to iconFive; divider to
     * divider17 are dividerOne to dividerSeventeen. For example, textView9 becomes labelEight.
     */
    public VehicleInfoBinding(Object obj, View view, ConstraintLayout layout, LinearLayout linearLayout, Button button, RelativeLayout relativeLayout, View divider, TextView textView, View divider2, View divider3, View divider4, View divider5, View divider6, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, View divider7, View divider8, View divider9, View divider10, View divider11, View divider12, View divider13, View divider14, ConstraintLayout layout2, ConstraintLayout layout3, ConstraintLayout layout4, ConstraintLayout layout5, ConstraintLayout layout6, ConstraintLayout layout7, ConstraintLayout layout8, ConstraintLayout layout9, View divider15, View divider16, View divider17, Button button2, ConstraintLayout layout10, MyScrollView myScrollView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, Button button3) {
        // Zero observed local fields, so no model change marks this binding dirty by itself.
        super(0, view, obj);
        // The three buttons come from scattered positions: button is actionButton, button2 (right
        // after divider17) is middleButton and the last argument, button3, is secondaryButton.
        this.actionButton = button;
        this.iconFive = imageView5;
        this.iconFour = imageView4;
        this.iconOne = imageView;
        this.iconThree = imageView3;
        this.iconTwo = imageView2;
        this.cardEight = layout9;
        this.labelEight = textView9;
        this.labelEleven = textView12;
        this.labelFive = textView6;
        this.labelFour = textView5;
        this.labelNine = textView10;
        this.labelOne = textView2;
        this.labelSeven = textView8;
        this.labelSix = textView7;
        this.labelTen = textView11;
        this.labelThree = textView4;
        this.labelTwelve = textView13;
        this.labelTwo = textView3;
        this.secondaryButton = button3;
        this.contentLayout = layout;
        this.headerLinearLayout = linearLayout;
        this.relativeContainer = relativeLayout;
        this.dividerOne = divider;
        this.titleText = textView;
        this.dividerTwo = divider2;
        this.dividerThree = divider3;
        this.dividerFour = divider4;
        this.dividerFive = divider5;
        this.dividerSix = divider6;
        this.dividerSeven = divider7;
        this.dividerEight = divider8;
        this.dividerNine = divider9;
        this.dividerTen = divider10;
        this.dividerEleven = divider11;
        this.dividerTwelve = divider12;
        this.dividerThirteen = divider13;
        this.dividerFourteen = divider14;
        this.cardOne = layout2;
        this.cardTwo = layout3;
        this.cardThree = layout4;
        this.cardFour = layout5;
        this.cardFive = layout6;
        this.cardSix = layout7;
        this.cardSeven = layout8;
        this.dividerFifteen = divider15;
        this.dividerSixteen = divider16;
        this.dividerSeventeen = divider17;
        this.middleButton = button2;
        // scrollContentLayout and scrollView come from layout10 and myScrollView, the two
        // arguments just before the twelve label text views.
        this.scrollContentLayout = layout10;
        this.scrollView = myScrollView;
    }

    /**
     * Each concrete subclass must implement this; it takes no arguments.
     */
    public abstract void setViewModel();
}
