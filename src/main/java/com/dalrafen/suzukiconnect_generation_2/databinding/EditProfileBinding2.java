/*
 * Binds an EditProfileViewModel to the edit-profile screen: it sets the male, female and other
 * radio buttons, and it sets the text, end drawable and clickability of the resend-link label from
 * the model's email verification code. setVariable or setProfileModel stores the model and marks
 * it dirty, requestRebind schedules a pass, and executeBindings reads the model and writes the
 * results to the views. mapBindings resolves the views once into a 31-slot array, which is handed
 * to the superclass constructor. The mDirtyFlags bit set is the state shared between the setters
 * and the binding pass, and every access to it synchronizes on this.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile.EditProfileViewModel;

public final class EditProfileBinding2 extends EditProfileBinding {
  /**
   * Maps each view ID that is looked up by ID to its slot in the bindings array. Slots 0 to 4 are
   * absent because those views are found through their binding tags instead.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.profile_main, 5);
    sViewsWithIds.put(R.id.profile_image, 6);
    sViewsWithIds.put(R.id.profile_image_placeholder, 7);
    sViewsWithIds.put(R.id.blur_overlay, 8);
    sViewsWithIds.put(R.id.camera, 9);
    sViewsWithIds.put(R.id.gender_selection_lbl, 10);
    sViewsWithIds.put(R.id.gender_selection_optional_lbl, 11);
    sViewsWithIds.put(R.id.gender_grp, 12);
    sViewsWithIds.put(R.id.male_radio_text, 13);
    sViewsWithIds.put(R.id.female_radio_text, 14);
    sViewsWithIds.put(R.id.other_radio_text, 15);
    sViewsWithIds.put(R.id.name_input, 16);
    sViewsWithIds.put(R.id.name_et, 17);
    sViewsWithIds.put(R.id.email_view, 18);
    sViewsWithIds.put(R.id.email_input, 19);
    sViewsWithIds.put(R.id.email_et, 20);
    sViewsWithIds.put(R.id.phone_input, 21);
    sViewsWithIds.put(R.id.phone_et, 22);
    sViewsWithIds.put(R.id.dob_input, 23);
    sViewsWithIds.put(R.id.dob_et, 24);
    sViewsWithIds.put(R.id.home_address_input, 25);
    sViewsWithIds.put(R.id.home_address_et, 26);
    sViewsWithIds.put(R.id.work_address_input, 27);
    sViewsWithIds.put(R.id.work_address_et, 28);
    sViewsWithIds.put(R.id.update_profile_btn, 29);
    sViewsWithIds.put(R.id.guideline_profile_image, 30);
  }

  /**
   * Bit 0x1 means the profile model changed and bit 0x2 means a full invalidation. Starting at -1
   * sets every bit, so the first pass is reported as pending.
   */
  public long mDirtyFlags = -1L;

  public EditProfileBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirty-one slots cover indices 0 to 30, the highest being guideline_profile_image; no
    // included layouts are passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null,
        sViewsWithIds));
  }

  private EditProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 to 4 are the root and the four views that receive bound values; the remaining slots
    // are plain references that binding never updates.
    super(bindingComponent, root, (ImageView) bindings[8], (ImageView) bindings[9], (TextInputEditText) bindings[24], (TextInputEditText) bindings[20], (TextInputLayout) bindings[19], (RadioButton) bindings[2], (TextView) bindings[14], (TextInputEditText) bindings[26], (TextInputLayout) bindings[25], (ConstraintLayout) bindings[0], (RadioButton) bindings[1], (TextView) bindings[13], (TextInputEditText) bindings[17], (TextInputLayout) bindings[16], (RadioButton) bindings[3], (TextView) bindings[15], (TextInputEditText) bindings[22], (ImageView) bindings[6], (ImageView) bindings[7], (ConstraintLayout) bindings[5], (TextView) bindings[4], (Button) bindings[29], (TextInputEditText) bindings[28], (TextInputLayout) bindings[27]
        );
    // Clearing the binding tags on the tagged views, then tagging the root, lets the root be
    // traced back to this binding.
    this.rbFemale.setTag(null);
    this.contentLayout.setTag(null);
    this.rbMale.setTag(null);
    this.rbOther.setTag(null);
    this.tvResendLink.setTag(null);
    setRootTag(root);
    // The constructor ends by scheduling the first binding pass.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This is an assignment, not an OR, so any other pending bit is replaced by 0x2, which still
      // falls inside the 0x3 mask that executeBindings tests.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      setProfileModel((EditProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setProfileModel(@Nullable EditProfileViewModel ProfileModel) {
    // The field is written before the lock is taken, then bit 0x1 is added without clearing other
    // bits. notifyChange informs observers of this binding and requestRebind schedules
    // executeBindings.
    this.mProfileModel = ProfileModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Copying and zeroing mDirtyFlags under the lock means a model change that arrives during the
    // pass sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean profileModelGetIsFemale = false;
    boolean profileModelGetIsMale = false;
    boolean profileModelGetIsOther = false;
    java.lang.Integer profileModelGetProfileGenderTypeValue = null;
    android.graphics.drawable.Drawable tvAddressLabelAndroidRKeyCompatiblCompoundDrawablesRelativeTvAddressLabelAndroidRIdIvEmailCompatiblDrawableBottonRight = null;
    java.lang.String tvAddressLabelAndroidStringResendLinkTvAddressLabelAndroidStringResendLinkEmpty = null;
    boolean tvAddressLabelAndroidRBoolTvAddressLabelAndroidRBoolFalse = false;
    int profileModelGetProfileGenderType = 0;
    boolean profileModelGetIsRcmdMobileNo = false;
    java.lang.Boolean profileModelGetIsFemaleValue = null;
    java.lang.Boolean profileModelGetIsMaleValue = null;
    java.lang.Boolean profileModelGetIsOtherValue = null;
    EditProfileViewModel profileModel = mProfileModel;

    // Either a model change (0x1) or a full invalidation (0x2) recomputes every value; with
    // neither bit set, the views keep what they show.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model, all four boxed values stay null.
        if (profileModel != null) {
          // read profileModel.isFemale
          profileModelGetIsFemaleValue = profileModel.isFemale();
          // read profileModel.genderValidationCode
          profileModelGetProfileGenderTypeValue = profileModel.getGenderValidationCode();
          // read profileModel.isMale
          profileModelGetIsMaleValue = profileModel.isMale();
          // read profileModel.isOther
          profileModelGetIsOtherValue = profileModel.isOther();
        }


        // safeUnbox turns null into false or 0, so a null model leaves every radio button
        // unchecked and gives a code of 0.
        profileModelGetIsFemale = androidx.databinding.ViewDataBinding.safeUnbox(profileModelGetIsFemaleValue);


        profileModelGetProfileGenderType = androidx.databinding.ViewDataBinding.safeUnbox(profileModelGetProfileGenderTypeValue);


        profileModelGetIsMale = androidx.databinding.ViewDataBinding.safeUnbox(profileModelGetIsMaleValue);


        profileModelGetIsOther = androidx.databinding.ViewDataBinding.safeUnbox(profileModelGetIsOtherValue);


        // An email verification code of 0 picks the resend-link text and makes the label clickable; for
        // example, type 1 gives the empty text, a non-clickable label and the green-tick drawable.
        profileModelGetIsRcmdMobileNo = (profileModelGetProfileGenderType) == (0);
        tvAddressLabelAndroidRBoolTvAddressLabelAndroidRBoolFalse = (profileModelGetProfileGenderType) == (1);
      // Bits 0x4 to 0x80 are set only in the local copy and record which branch each comparison
      // took: 0x8 and 0x20 for code 0, 0x4 and 0x10 otherwise, 0x80 for code 1 and 0x40 otherwise.
      if((dirtyFlags & 0x3L) != 0) {
        if(profileModelGetIsRcmdMobileNo) {
                dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(tvAddressLabelAndroidRBoolTvAddressLabelAndroidRBoolFalse) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
      }

        // The string is resolved through the label's own resources, so it follows that view's
        // configuration.
        tvAddressLabelAndroidStringResendLinkTvAddressLabelAndroidStringResendLinkEmpty = tvResendLink.getResources().getString(profileModelGetIsRcmdMobileNo ? R.string.resend_link : R.string.resend_link_empty);


        // A code such as 2, or any value other than 0 and 1, gives the empty text, a non-clickable
        // label and no drawable.
        if(tvAddressLabelAndroidRBoolTvAddressLabelAndroidRBoolFalse) {
                tvAddressLabelAndroidRKeyCompatiblCompoundDrawablesRelativeTvAddressLabelAndroidRIdIvEmailCompatiblDrawableBottonRight = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvResendLink.getContext(), R.drawable.ic_email_greentick);
        }
        else {
                tvAddressLabelAndroidRKeyCompatiblCompoundDrawablesRelativeTvAddressLabelAndroidRIdIvEmailCompatiblDrawableBottonRight = null;
        }
    }
    // Views are written only on a pass where a recomputing bit was set; otherwise the locals keep
    // their defaults and nothing here runs.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbFemale, profileModelGetIsFemale);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbMale, profileModelGetIsMale);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbOther, profileModelGetIsOther);
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.tvResendLink, tvAddressLabelAndroidRKeyCompatiblCompoundDrawablesRelativeTvAddressLabelAndroidRIdIvEmailCompatiblDrawableBottonRight);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResendLink, tvAddressLabelAndroidStringResendLinkTvAddressLabelAndroidStringResendLinkEmpty);
      // Clickability follows the same code-0 test that chose the resend-link text above.
      this.tvResendLink.setClickable(profileModelGetIsRcmdMobileNo);
    }
  }
}
