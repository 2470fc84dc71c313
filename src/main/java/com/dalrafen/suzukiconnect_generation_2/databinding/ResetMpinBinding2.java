/*
 * Binds the reset-MPIN screen using sixteen slots. The root is at slot 0, and a welcome header
 * layout included in the root is at slot 1. The password input, two CustomOtpEditText fields,
 * their error and label texts, the done button and the guidelines come from view ids. The private
 * constructor passes these to ResetMpinBinding, clears the root's tag, parents the header binding
 * and registers itself. Variable id 1 stores a ResetMpinModel in the same field that setModel
 * writes, and the dirty bit plus the header binding's state drive the rebind methods.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.settings.ResetMpinModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.account.ResetMpinViewModel;

public final class ResetMpinBinding2 extends ResetMpinBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public final void resetInputs() {
    }

    static {
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(16);
        includes = layouts;
        // The header layout sits inside slot 0, and its binding goes to slot 1.
        layouts.setIncludes(0, new int[]{1}, new int[]{R.layout.welcome_header_view}, new String[]{"welcome_header_view"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slots 2 to 15 are filled from these ids.
        sparseIntArray.put(R.id.password_input, 2);
        sparseIntArray.put(R.id.password_et, 3);
        sparseIntArray.put(R.id.set_mpin_et, 4);
        sparseIntArray.put(R.id.set_mpin_error_tv, 5);
        sparseIntArray.put(R.id.set_mpin_tv, 6);
        sparseIntArray.put(R.id.confirm_mpin_et, 7);
        sparseIntArray.put(R.id.confirm_mpin_error_tv, 8);
        sparseIntArray.put(R.id.confirm_mpin_tv, 9);
        sparseIntArray.put(R.id.done_btn, 10);
        sparseIntArray.put(R.id.main_top_guideline, 11);
        sparseIntArray.put(R.id.password_top_guideline, 12);
        sparseIntArray.put(R.id.set_mpin_top_guideline, 13);
        sparseIntArray.put(R.id.confirm_mpin_top_guideline, 14);
        sparseIntArray.put(R.id.done_bottom_guideline, 15);
    }

    @Override
    public final void setModel(ResetMpinModel resetMpinModel) {
        // Stores the model only. No flag is set and no rebind is requested, so this call does not
        // refresh any view.
        this.model = resetMpinModel;
    }


    public ResetMpinBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, includes, viewIdMap));
    }

    private ResetMpinBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Slot 1 is cast to LoaderBinding and stored as headerBinding. The two MPIN fields
        // are CustomOtpEditText views at slots 4 and 7.
        super(bindingComponent, view, (TextView) boundViews[8], (CustomOtpEditText) boundViews[7], (ConstraintLayout) boundViews[0], (Button) boundViews[10], (TextInputEditText) boundViews[3], (TextInputLayout) boundViews[2], (TextView) boundViews[5], (CustomOtpEditText) boundViews[4], (LoaderBinding) boundViews[1]);
        // Replaced with 8 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;
        // These casts only check the types at slots 6, 9 and 11 to 15; a mismatched widget throws
        // ClassCastException.
        Guideline guideline = (Guideline) boundViews[14];
        TextView textView = (TextView) boundViews[9];
        Guideline guideline2 = (Guideline) boundViews[15];
        Guideline guideline3 = (Guideline) boundViews[11];
        Guideline guideline4 = (Guideline) boundViews[12];
        Guideline guideline5 = (Guideline) boundViews[13];
        TextView textView2 = (TextView) boundViews[6];
        this.rootLayout.setTag(null);
        ViewDataBinding viewDataBinding = this.headerBinding;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared before the header binding executes, so an invalidation during that pass
            // marks this binding again.
            this.dirtyFlags = 0;
        }
        this.headerBinding.executePendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8;
        }
        // headerBinding is used without a null check here and in the other two overrides, so slot
        // 1 must hold a binding.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction dirtyFlags is 8, so this returns true until
            // executeBindings resets it to 0.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        boolean handled = true;
        if (1 == i) {
            // Has the same effect as setModel; a value that is not a ResetMpinModel throws
            // ClassCastException.
            this.model = (ResetMpinModel) (Object) baseViewModel;
        } else if (3 == i) {
            // Id 3 only checks the view model's type and returns true.
            ResetMpinViewModel resetMpinViewModel = (ResetMpinViewModel) baseViewModel;
        } else {
            // All other ids return false.
            handled = false;
        }
        return handled;
    }

}
