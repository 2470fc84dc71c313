/*
 * Base binding for a settings form with two check boxes, a radio group with two radio buttons, a
 * text input, two plain edit fields with their labels, and two ConstraintLayout sections, plus an
 * included ButtonPanelBinding2. The constructor stores each view in a public final field once. The
 * class defines nothing else, so all binding behaviour lives in subclasses.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class AbstractSettingsFormBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final TextInputEditText inputEdit;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    /**
     * This is a nested binding for an included layout rather than a view; the included views are
     * reached through its own fields.
     */
    public final ButtonPanelBinding2 includedBinding;
    public final RadioGroup radioGroup;
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final EditText firstEdit;
    public final EditText secondEdit;
    public final TextView firstLabel;
    public final TextView secondLabel;

    /**
     * Many parameters share a type (four TextViews across titles and labels, two CheckBoxes, two
     * RadioButtons, two ConstraintLayouts, two EditTexts). A swap within such a group compiles
     * silently and binds the wrong view to a field.
     */
    public AbstractSettingsFormBinding(Object _bindingComponent, View _root, TextView titleText, TextView subtitleText,
                                       CheckBox firstCheckBox, CheckBox secondCheckBox,
                                       TextInputEditText inputEdit, RadioButton firstRadio,
                                       RadioButton secondRadio, ButtonPanelBinding2 includedBinding,
                                       RadioGroup radioGroup, ConstraintLayout firstLayout,
                                       ConstraintLayout secondLayout, EditText firstEdit,
                                       EditText secondEdit, TextView firstLabel, TextView secondLabel) {
        super(1, _root, _bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.inputEdit = inputEdit;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.includedBinding = includedBinding;
        this.radioGroup = radioGroup;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
