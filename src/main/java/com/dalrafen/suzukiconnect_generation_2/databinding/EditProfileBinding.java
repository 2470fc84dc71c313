/*
 * Abstract binding for a profile-editing screen. It holds the name, email, mobile, birth-date,
 * home-address and work-address fields with their input layouts, three gender radio buttons with
 * labels, profile images, a save button, a resend-link text and one view-model slot. A subclass
 * constructor hands in every view once. The view model is read through getProfileModel and written
 * by a subclass's setProfileModel.
 */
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

public abstract class EditProfileBinding extends ViewDataBinding {

    public final Button btnSave;
    public final TextInputEditText etMobile;
    public final TextInputEditText etHomeAddress;
    public final TextInputEditText etDob;
    public final TextInputEditText etEmail;
    public final TextInputEditText etName;
    public final TextInputEditText etWorkAddress;
    public final ImageView ivProfilePlaceholder;
    public final ImageView ivEditStart;
    public final ImageView ivProfileBadge;
    public final ImageView editPhotoButton;
    public final ConstraintLayout layoutAddress;
    public final ConstraintLayout contentLayout;
    /**
     * The only mutable field. It starts null and nothing in this class assigns it, so
     * getProfileModel returns null until a subclass or other code stores a model here.
     */
    public EditProfileViewModel mProfileModel;
    public final RadioButton rbFemale;
    public final RadioButton rbMale;
    public final RadioButton rbOther;
    public final TextInputLayout tilHomeAddress;
    public final TextInputLayout tilEmail;
    public final TextInputLayout tilName;
    public final TextInputLayout tilWorkAddress;
    public final TextView tvResendLink;
    public final TextView tvFemale;
    public final TextView tvOther;
    public final TextView tvMale;

    /**
     * Views arrive in a fixed positional order that differs from the field order. For example, the
     * first two ImageView arguments become ivProfileBadge and editPhotoButton, while the third and
     * fourth become ivEditStart and ivProfilePlaceholder. Swapping two arguments of the same type
     * still compiles but binds the wrong views.
     */
    public EditProfileBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputLayout textInputLayout, RadioButton radioButton, TextView textView, TextInputEditText textInputEditText3, TextInputLayout textInputLayout2, ConstraintLayout constraintLayout, RadioButton radioButton2, TextView textView2, TextInputEditText textInputEditText4, TextInputLayout textInputLayout3, RadioButton radioButton3, TextView textView3, TextInputEditText textInputEditText5, ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout2, TextView textView4, Button button, TextInputEditText textInputEditText6, TextInputLayout textInputLayout4) {
        super(0, view, obj);
        this.ivProfileBadge = imageView;
        this.editPhotoButton = imageView2;
        this.etDob = textInputEditText;
        this.etEmail = textInputEditText2;
        this.tilEmail = textInputLayout;
        this.rbMale = radioButton;
        this.tvFemale = textView;
        this.etHomeAddress = textInputEditText3;
        this.tilHomeAddress = textInputLayout2;
        this.contentLayout = constraintLayout;
        this.rbFemale = radioButton2;
        this.tvMale = textView2;
        this.etName = textInputEditText4;
        this.tilName = textInputLayout3;
        this.rbOther = radioButton3;
        this.tvOther = textView3;
        this.etMobile = textInputEditText5;
        this.ivEditStart = imageView3;
        this.ivProfilePlaceholder = imageView4;
        this.layoutAddress = constraintLayout2;
        this.tvResendLink = textView4;
        this.btnSave = button;
        this.etWorkAddress = textInputEditText6;
        this.tilWorkAddress = textInputLayout4;
    }

    public EditProfileViewModel getProfileModel() {
        return mProfileModel;
    }

    /**
     * Each concrete subclass decides how the model is stored and whether the views refresh.
     */
    public abstract void setProfileModel(EditProfileViewModel profileModel);
}
