/*
 * Abstract holder for a form with five text inputs, each a TextInputEditText paired with its
 * TextInputLayout, plus a title, submit button, header and footer views, and back and close icons.
 * A subclass passes every view to the constructor and supplies executeRefresh and clearViews.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileFormBinding2 extends ViewDataBinding {

    /**
     * Each input field is paired with the layout field listed right after it, e.g. firstInput with
     * firstInputLayout; lastInput and lastInputLayout come at the end of the list.
     */
    public final TextInputEditText firstInput;
    public final TextInputLayout firstInputLayout;
    public final TextInputEditText secondInput;
    public final TextInputLayout secondInputLayout;
    public final TextInputEditText thirdInput;
    public final TextInputLayout thirdInputLayout;
    public final TextInputEditText fourthInput;
    public final TextInputLayout fourthInputLayout;
    public final TextView titleText;
    public final Button submitButton;
    public final ConstraintLayout contentLayout;
    public final ImageView backIcon;
    public final TextView headerText;
    public final ConstraintLayout footerLayout;
    public final ImageView closeIcon;
    public final TextView closeLabel;
    public final TextInputEditText lastInput;
    public final TextInputLayout lastInputLayout;

    /**
     * Eighteen views are assigned in parameter order; since the five inputs and five layouts share
     * types, a caller that swaps two compiles and fills the wrong field.
     */
    public ProfileFormBinding2(Object _bindingComponent, View _root, TextInputEditText firstInput,
                                  TextInputLayout firstInputLayout, TextInputEditText secondInput,
                                  TextInputLayout secondInputLayout, TextInputEditText thirdInput,
                                  TextInputLayout thirdInputLayout, TextInputEditText fourthInput,
                                  TextInputLayout fourthInputLayout, TextView titleText, Button submitButton,
                                  ConstraintLayout contentLayout, ImageView backIcon, TextView headerText,
                                  ConstraintLayout footerLayout, ImageView closeIcon, TextView closeLabel,
                                  TextInputEditText lastInput, TextInputLayout lastInputLayout) {
        super(0, _root, _bindingComponent);
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.thirdInput = thirdInput;
        this.thirdInputLayout = thirdInputLayout;
        this.fourthInput = fourthInput;
        this.fourthInputLayout = fourthInputLayout;
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.backIcon = backIcon;
        this.headerText = headerText;
        this.footerLayout = footerLayout;
        this.closeIcon = closeIcon;
        this.closeLabel = closeLabel;
        this.lastInput = lastInput;
        this.lastInputLayout = lastInputLayout;
    }

    /**
     * Both this and clearViews are abstract with no shown body; their effect depends on the
     * subclass.
     */
    public abstract void executeRefresh();

    public abstract void clearViews();
}
