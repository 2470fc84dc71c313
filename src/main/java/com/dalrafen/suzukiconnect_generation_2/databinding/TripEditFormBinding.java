/*
 * Abstract binding base for a trip edit form that exposes its views as public final fields: four
 * buttons, two radio buttons, a radio group, three images, a name EditText, a RecyclerView, eight
 * ConstraintLayouts and a nested ShimmerImageBinding for the toolbar. The constructor passes 1 to
 * the ViewDataBinding superclass and then assigns each argument to the field of the same name.
 * Subclasses must therefore supply the views in the constructor's parameter order, which differs
 * from the field declaration order. The class holds no logic or state beyond these references.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TripEditFormBinding extends ViewDataBinding {
    public final Button saveButton;
    public final Button cancelButton;
    public final Button confirmButton;
    public final Button deleteButton;
    /**
     * This is a nested binding rather than a view, so the toolbar's own views are reached through
     * it.
     */
    public final ShimmerImageBinding toolbarBinding;
    public final RadioButton firstRadioButton;
    public final RadioButton secondRadioButton;
    public final ImageView clearImage;
    public final ImageView iconImage;
    public final ImageView closeImage;
    public final RadioGroup typeRadioGroup;
    /**
     * Only the reference is stored, so reading or checking the entered trip name is left to
     * subclasses or callers.
     */
    public final EditText tripNameEditText;
    /**
     * Only the reference is kept; no adapter or layout manager is set here.
     */
    public final RecyclerView itemsRecyclerView;
    public final ConstraintLayout containerLayout;
    public final ConstraintLayout firstSectionLayout;
    public final ConstraintLayout secondSectionLayout;
    public final ConstraintLayout thirdSectionLayout;
    public final ConstraintLayout fourthSectionLayout;
    public final ConstraintLayout fifthSectionLayout;
    public final ConstraintLayout sixthSectionLayout;
    public final ConstraintLayout footerLayout;

    /**
     * Constructor for the data binding.
     *
     * @param _bindingComponent The binding component to be used for data binding.
     * @param _root             The root view of the layout.
     */
    public TripEditFormBinding(
            Object _bindingComponent,
            View _root,
            ConstraintLayout containerLayout,
            ImageView iconImage,
            RadioButton firstRadioButton,
            ConstraintLayout firstSectionLayout,
            ConstraintLayout secondSectionLayout,
            ShimmerImageBinding toolbarBinding,
            EditText tripNameEditText,
            ImageView clearImage,
            ConstraintLayout thirdSectionLayout,
            Button cancelButton,
            ConstraintLayout fourthSectionLayout,
            ImageView closeImage,
            RadioGroup typeRadioGroup,
            Button saveButton,
            RecyclerView itemsRecyclerView,
            ConstraintLayout fifthSectionLayout,
            ConstraintLayout sixthSectionLayout,
            RadioButton secondRadioButton,
            Button deleteButton,
            ConstraintLayout footerLayout,
            Button confirmButton) {
        // The leading 1 matches TripSummaryBinding4 and differs from the 0 that
        // LayoutImageLabelBinding and ShimmerLayoutBinding pass.
        super(1, _root, _bindingComponent);
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.firstRadioButton = firstRadioButton;
        this.firstSectionLayout = firstSectionLayout;
        this.secondSectionLayout = secondSectionLayout;
        this.toolbarBinding = toolbarBinding;
        this.tripNameEditText = tripNameEditText;
        this.clearImage = clearImage;
        this.thirdSectionLayout = thirdSectionLayout;
        this.cancelButton = cancelButton;
        this.fourthSectionLayout = fourthSectionLayout;
        this.closeImage = closeImage;
        this.typeRadioGroup = typeRadioGroup;
        this.saveButton = saveButton;
        this.itemsRecyclerView = itemsRecyclerView;
        this.fifthSectionLayout = fifthSectionLayout;
        this.sixthSectionLayout = sixthSectionLayout;
        this.secondRadioButton = secondRadioButton;
        this.deleteButton = deleteButton;
        this.footerLayout = footerLayout;
        this.confirmButton = confirmButton;
    }
}
