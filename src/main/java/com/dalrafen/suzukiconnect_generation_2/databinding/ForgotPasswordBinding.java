/*
 * Binds the forgot-password form through a fourteen-slot view map. Two layouts are included: a
 * back button inside the root and a welcome header inside slot 1. The phone input, next button and
 * guidelines are found by id. The private constructor passes the included bindings and form views
 * to FormBinding, parents both included bindings and registers itself on the root. invalidateAll,
 * executeBindings and hasPendingBindings apply one dirty bit and forward to extraField and
 * includedHeader; setVariable accepts only variable id 3.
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
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.forgotpassword.ForgotPasswordViewModel;

public final class ForgotPasswordBinding extends FormBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;


    static {
        // Slot 3 receives the back-button layout included in the root at slot 0, and slot 2
        // receives the header included in slot 1. Both must fall inside the fourteen slots.
        ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
        includes = sIncludes;
        sIncludes.setIncludes(0, new int[]{3}, new int[]{R.layout.layout_back_button}, new String[]{"layout_back_button"});
        sIncludes.setIncludes(1, new int[]{2}, new int[]{R.layout.welcome_header_view}, new String[]{"welcome_header_view"});
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdMap = sViewsWithIds;
        // Slots 4 to 13 come from these view ids. Slots 0 and 1 are not mapped here.
        sViewsWithIds.put(R.id.phone_input, 4);
        sViewsWithIds.put(R.id.phone_et, 5);
        sViewsWithIds.put(R.id.btn_next, 6);
        sViewsWithIds.put(R.id.mobile_top_guideline, 7);
        sViewsWithIds.put(R.id.nxt_btn_bottom_guideline, 8);
        sViewsWithIds.put(R.id.back_top_guideline, 9);
        sViewsWithIds.put(R.id.back_start_guideline, 10);
        sViewsWithIds.put(R.id.main_top_guideline, 11);
        sViewsWithIds.put(R.id.main_start_guideline, 12);
        sViewsWithIds.put(R.id.main_end_guideline, 13);
    }

    public ForgotPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includes, viewIdMap));
    }

    private ForgotPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The superclass receives slot 3 as ConstraintLayoutBinding2 and slot 2 as
        // LoaderBinding. Each must match the layout its slot is filled with.
        super(bindingComponent, view, (ConstraintLayoutBinding2) boundViews[3], (Button) boundViews[6], (ConstraintLayout) boundViews[1], (TextInputEditText) boundViews[5], (TextInputLayout) boundViews[4], (LoaderBinding) boundViews[2]);
        // Replaced by invalidateAll's value of 8 before the constructor returns.
        this.dirtyFlags = -1L;
        // These casts only check that slots 7 to 13 hold guidelines; a different widget type
        // throws ClassCastException.
        Guideline guideline = (Guideline) boundViews[10];
        Guideline guideline2 = (Guideline) boundViews[9];
        Guideline guideline3 = (Guideline) boundViews[13];
        Guideline guideline4 = (Guideline) boundViews[12];
        Guideline guideline5 = (Guideline) boundViews[11];
        Guideline guideline6 = (Guideline) boundViews[7];
        Guideline guideline7 = (Guideline) boundViews[8];
        ViewDataBinding viewDataBinding = this.includedHeader;
        if (viewDataBinding != null) {
            // Each non-null included binding is parented to this one so its rebinds are scheduled
            // through it.
            setContainedBinding(viewDataBinding);
        }
        this.formContainer.setTag(null);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        ViewDataBinding viewDataBinding2 = this.extraField;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void bindEvents() {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the two included bindings run, so a concurrent
            // invalidateAll marks the binding again instead of being overwritten.
            this.dirtyFlags = 0;
        }
        this.extraField.executePendingBindings();
        this.includedHeader.executePendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 8 is the only flag bit used, and hasPendingBindings treats any non-zero value as
            // pending.
            this.dirtyFlags = 8;
        }
        // extraField and includedHeader are used without a null check here, in executeBindings and
        // in hasPendingBindings, so both slots must be filled.
        this.extraField.invalidateAll();
        this.includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding's bit is set or if either included binding reports
            // pending; checking stops at the first true.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.extraField.hasPendingBindings()) {
            return true;
        }
        if (this.includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        // Any id other than 3 returns false, which reports the variable as not handled.
        if (3 != i) {
            return false;
        }
        // A value that is not a ForgotPasswordViewModel throws ClassCastException; a matching
        // value is accepted but not stored.
        ForgotPasswordViewModel forgotPasswordViewModel = (ForgotPasswordViewModel) baseViewModel;
        return true;
    }

}
