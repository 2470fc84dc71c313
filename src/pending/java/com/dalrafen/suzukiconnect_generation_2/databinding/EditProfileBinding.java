package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile.EditProfileViewModel;

/**
 * Base for the edit profile binding. The profile model is the only variable, and subclasses bind
 * it.
 */
public abstract class EditProfileBinding extends ViewDataBinding {

    public final Button btnSave;
    public final TextInputEditText etAddress;
    public final TextInputEditText etEmail;
    public final TextInputEditText etFirstName;
    public final TextInputEditText etLastName;
    public final TextInputEditText etPhone;
    public final TextInputEditText etZip;
    public final ImageView ivEditEnd;
    public final ImageView ivEditStart;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final ConstraintLayout layoutAddress;
    public final ConstraintLayout layoutPhone;
    /**
     * Not final, because setProfileModel replaces it after construction.
     */
    public EditProfileViewModel mProfileModel;
    public final RadioButton rbFemale;
    public final RadioButton rbMale;
    public final RadioButton rbOther;
    public final TextInputLayout tilEmail;
    public final TextInputLayout tilFirstName;
    public final TextInputLayout tilPhone;
    public final TextInputLayout tilZip;
    public final TextView tvAddressLabel;
    public final TextView tvGenderLabel;
    public final TextView tvOther;
    public final TextView tvPhoneLabel;

    /**
     * The parameters arrive in layout order, which differs from the field declaration order. Each
     * one is assigned to its field below, so adding a view means updating the parameter list and
     * the assignments together.
     */
    public EditProfileBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputLayout textInputLayout, RadioButton radioButton, TextView textView, TextInputEditText textInputEditText3, TextInputLayout textInputLayout2, ConstraintLayout constraintLayout, RadioButton radioButton2, TextView textView2, TextInputEditText textInputEditText4, TextInputLayout textInputLayout3, RadioButton radioButton3, TextView textView3, TextInputEditText textInputEditText5, ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout2, TextView textView4, Button button, TextInputEditText textInputEditText6, TextInputLayout textInputLayout4) {
        // 0 local field ids: the base registers no observable fields.
        super(0, view, obj);
        this.ivLeft = imageView;
        this.ivRight = imageView2;
        this.etFirstName = textInputEditText;
        this.etLastName = textInputEditText2;
        this.tilFirstName = textInputLayout;
        this.rbMale = radioButton;
        this.tvGenderLabel = textView;
        this.etEmail = textInputEditText3;
        this.tilEmail = textInputLayout2;
        this.layoutPhone = constraintLayout;
        this.rbFemale = radioButton2;
        this.tvPhoneLabel = textView2;
        this.etPhone = textInputEditText4;
        this.tilPhone = textInputLayout3;
        this.rbOther = radioButton3;
        this.tvOther = textView3;
        this.etAddress = textInputEditText5;
        this.ivEditStart = imageView3;
        this.ivEditEnd = imageView4;
        this.layoutAddress = constraintLayout2;
        this.tvAddressLabel = textView4;
        this.btnSave = button;
        this.etZip = textInputEditText6;
        this.tilZip = textInputLayout4;
    }

    /**
     * Subclasses store the model and schedule a rebind.
     */
    public abstract void setProfileModel(EditProfileViewModel profileModel);
}
