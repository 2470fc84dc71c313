/*
 * Abstract binding that keeps final references to a form's views: a submit button, a remember
 * checkbox, name and email text inputs, a logo image, the form layout, a gender radio group and a
 * separator. A subclass constructor supplies them once and they are never reassigned.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class DetailsFormBaseBinding extends ViewDataBinding {
    public final Button submitButton;
    public final CheckBox rememberCheckBox;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final ImageView logoImage;
    public final ConstraintLayout formLayout;

    public final RadioGroup genderGroup;
    public final View separatorView;

    /**
     * nameInput and emailInput share a type, so passing them in swapped order still compiles and
     * silently exchanges the two fields.
     */
    public DetailsFormBaseBinding(Object lifecycleOwner, View root, Button submitButton, CheckBox rememberCheckBox, TextInputEditText nameInput, TextInputEditText emailInput,
                                  ImageView logoImage, ConstraintLayout formLayout, RadioGroup genderGroup, View separatorView) {
        super(0, root, lifecycleOwner);
        this.submitButton = submitButton;
        this.rememberCheckBox = rememberCheckBox;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.logoImage = logoImage;
        this.formLayout = formLayout;
        this.genderGroup = genderGroup;
        this.separatorView = separatorView;
    }
}
