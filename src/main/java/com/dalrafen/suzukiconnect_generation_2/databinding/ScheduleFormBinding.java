/*
 * Holds typed references to a schedule form's views, plus two mutable fields for an
 * edit-guest-user view model and model. The views are date and note inputs with their layouts,
 * three lists, a repeat spinner, save and cancel buttons, and images. A subclass passes every view
 * through the constructor and must implement updateLabels and updateViews.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.EditGuestUserViewModel;
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.EditGuestUserModel;

public abstract class ScheduleFormBinding extends ViewDataBinding {
    // Variables of the layout that its screen sets; the binding binds nothing from them.
    public EditGuestUserViewModel viewModel;
    public EditGuestUserModel model;

    public final RecyclerView dayList;
    public final TextInputEditText endDateInput;
    public final TextInputLayout startDateLayout;
    public final RecyclerView timeList;
    public final TextInputEditText noteInput;
    public final TextInputLayout noteLayout;
    public final Spinner repeatSpinner;
    public final RecyclerView optionList;
    public final Button saveButton;
    public final Button cancelButton;
    public final ImageView addImage;
    public final ImageView removeImage;

    /**
     * Parameter order differs from field order. rootLayout, previewImage and startDateInput are
     * taken early but assigned last, and blockImageIcon is stored as removeImage.
     */
    public ScheduleFormBinding(
            Object _bindingComponent,
            View _root,
            ConstraintLayout rootLayout,
            RecyclerView dayList,
            ImageView previewImage,
            TextInputEditText startDateInput,
            TextInputEditText endDateInput,
            TextInputLayout startDateLayout,
            RecyclerView timeList,
            TextInputEditText noteInput,
            TextInputLayout noteLayout,
            Spinner repeatSpinner,
            RecyclerView optionList,
            Button saveButton,
            Button cancelButton,
            ImageView addImage,
            ImageView blockImageIcon) {
        super(0, _root, _bindingComponent);
        this.dayList = dayList;
        this.endDateInput = endDateInput;
        this.startDateLayout = startDateLayout;
        this.timeList = timeList;
        this.noteInput = noteInput;
        this.noteLayout = noteLayout;
        this.repeatSpinner = repeatSpinner;
        this.optionList = optionList;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.addImage = addImage;
        // The blockImageIcon argument ends up in removeImage, so callers reach that view under the
        // field name.
        this.removeImage = blockImageIcon;
        this.rootLayout = rootLayout;
        this.previewImage = previewImage;
        this.startDateInput = startDateInput;
    }

    /**
     * These are declared after the constructor but are still final fields assigned in it, since
     * Java allows field declarations anywhere in the class body.
     */
    public final ImageView previewImage;
    public final TextInputEditText startDateInput;
    public final ConstraintLayout rootLayout;

    /**
     * Subclasses must implement both; this class declares them but never calls them.
     */
    public abstract void updateLabels();
    public abstract void updateViews();
}
