/*
 * Holds the views of a form layout with four text inputs, three labels, two divider views, an
 * icon, a submit button and a ConstraintLayout, so screen code can reach them as public final
 * fields. A concrete subclass maps the inflated layout and passes each view to the constructor,
 * which stores it once; nothing here reads or changes the views afterwards.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FormInputBinding extends ViewDataBinding {

    public final Button submitButton;
    public final TextInputEditText firstInput;
    public final TextView firstLabel;
    public final TextInputEditText secondInput;
    public final View firstDivider;
    public final View secondDivider;
    public final TextInputEditText thirdInput;
    public final ImageView inputIcon;
    public final ConstraintLayout root;
    public final TextView thirdLabel;
    public final TextInputEditText fourthInput;
    public final TextView fourthLabel;

    /**
     * Views reach fields by position only: root2 goes to ViewDataBinding while root is a separate
     * view kept in the field, and swapping two arguments of the same type still compiles but wires
     * the wrong view.
     */
    public FormInputBinding(Object localFieldId, View root2, Button submitButton, TextInputEditText firstInput, TextView firstLabel, TextInputEditText secondInput, View firstDivider, View secondDivider, TextInputEditText thirdInput, ImageView inputIcon, ConstraintLayout root, TextView thirdLabel, TextInputEditText fourthInput, TextView fourthLabel) {
        super(0, root2, localFieldId);
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.firstLabel = firstLabel;
        this.secondInput = secondInput;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdInput = thirdInput;
        this.inputIcon = inputIcon;
        this.root = root;
        this.thirdLabel = thirdLabel;
        this.fourthInput = fourthInput;
        this.fourthLabel = fourthLabel;
    }
}
