/*
 * Binds the login form layout into fourteen slots. It passes the button in slot 7, the root
 * ConstraintLayout, both TextInputEditTexts and the included header binding to InputFormBinding;
 * the guidelines, field container and TextInputLayouts are cast into locals and not stored by this
 * class. A dirty-flag word under synchronized(this) moves in step with the included LoaderBinding:
 * invalidateAll marks both and requests a rebind, executeBindings clears the word and flushes the
 * include, and hasPendingBindings checks both.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel;

public final class LoginFragmentBinding extends InputFormBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // The 14 here, the 14 passed to mapBindings and the highest put index (13) must stay consistent.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        sIncludes = includedLayouts;
        // Slot 0 includes welcome_header_view; that binding fills slot 1, and the rest of this
        // class treats it as a LoaderBinding.
        includedLayouts.setIncludes(0, new int[]{1}, new int[]{R.layout.welcome_header_view}, new String[]{"welcome_header_view"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.login_fields_cl, 2);
        sViewsWithIds.put(R.id.mobile_input, 3);
        sViewsWithIds.put(R.id.mobile_et, 4);
        sViewsWithIds.put(R.id.password_input, 5);
        sViewsWithIds.put(R.id.password_et, 6);
        sViewsWithIds.put(R.id.buttonAccountDeleteDone, 7);
        sViewsWithIds.put(R.id.main_top_guideline, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.guideline2, 10);
        sViewsWithIds.put(R.id.guideline3, 11);
        sViewsWithIds.put(R.id.guideline4, 12);
        sViewsWithIds.put(R.id.forgot_password_guideline, 13);
    }

    public LoginFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LoginFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts must match the slot table: 7 is the button, 0 the root, 4 and 6 the edit
        // texts, and 1 the include. Any mismatch throws ClassCastException during construction.
        super(bindingComponent, root, (Button) bindings[7], (ConstraintLayout) bindings[0], (TextInputEditText) bindings[4], (TextInputEditText) bindings[6], (LoaderBinding) bindings[1]);
        this.mDirtyFlags = -1;
        // These locals re-read slots that were already passed up or that are not kept. Each cast
        // still fails at once if the view in that slot has a different type.
        Object[] objArr = bindings;
        Guideline forgotPasswordGuideline = (Guideline) objArr[13];
        Guideline guideline = (Guideline) objArr[9];
        Guideline guideline2 = (Guideline) objArr[10];
        Guideline guideline3 = (Guideline) objArr[11];
        Guideline guideline4 = (Guideline) objArr[12];
        ConstraintLayout loginFieldsLayout = (ConstraintLayout) objArr[2];
        Guideline mainTopGuideline = (Guideline) objArr[8];
        TextInputEditText textInputEditText = (TextInputEditText) objArr[4];
        TextInputLayout textInputLayout = (TextInputLayout) objArr[3];
        TextInputEditText textInputEditText2 = (TextInputEditText) objArr[6];
        TextInputLayout textInputLayout2 = (TextInputLayout) objArr[5];
        // formBinding is the slot 1 include read back through the base class, and it is registered
        // as a child binding only when it is non-null.
        LoaderBinding loaderBinding = (LoaderBinding) this.formBinding;
        if (loaderBinding != null) {
            setContainedBinding(loaderBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // This replaces the -1 set above with a single bit and also invalidates the include, so
        // both report pending until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindingActions() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ((LoaderBinding) this.formBinding).executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (((LoaderBinding) this.formBinding).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero word counts as pending; no method in this class tests for this
            // particular bit.
            this.mDirtyFlags = 8;
        }
        ((LoaderBinding) this.formBinding).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        // Id 1 is cast to SettingModel and id 3 to SettingsViewModel, so a value of any other type
        // throws ClassCastException. Neither value is stored, and every other id returns false.
        boolean variableSet = true;
        if (1 == i) {
            SettingModel settingModel = (SettingModel) (Object) baseViewModel;
        } else if (3 == i) {
            SettingsViewModel settingsViewModel = (SettingsViewModel) baseViewModel;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
