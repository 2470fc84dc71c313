/*
 * Wires an OTP entry screen's views into the AndroidX Data Binding framework. mapBindings fills an
 * 18-slot array from the include table and the id table, and the constructor passes eight of those
 * slots to the superclass by position. Two included layouts become child bindings, so
 * invalidateAll, executeBindings and hasPendingBindings each handle this binding's own dirty flag
 * under its lock and then forward to both children. setVariable accepts one variable id and binds
 * nothing from it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.ValidateOtpViewModel;

public final class OtpBinding extends OtpVerificationBinding {

    /**
     * The size 18 must match the count given to mapBindings. The highest slot used is 17.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    /**
     * Ids fill slots 4 to 17. Slots 0 to 3 are the root, the include parent at slot 1 and the two
     * included layouts.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1, every bit set, only until the constructor's invalidateAll writes 8;
     * executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    // Included layouts and the view ids mapped to their binding slots
    static {
        // The view at slot 0 includes layout_back_button, whose binding lands in slot 3.
        String[] backButtonLayouts = {"layout_back_button"};
        sIncludes.setIncludes(0, new int[]{3}, new int[]{R.layout.layout_back_button}, backButtonLayouts);
        // The view at slot 1 includes welcome_header_view, bound into slot 2.
        String[] headerLayouts = {"welcome_header_view"};
        sIncludes.setIncludes(1, new int[]{2}, new int[]{R.layout.welcome_header_view}, headerLayouts);
        sViewsWithIds = new SparseIntArray();
        // Of slots 4 to 17, only 4, 5, 8 and 9 reach the superclass. The ids at 6, 7 and 10 to 17
        // are located by mapBindings but not passed on.
        sViewsWithIds.put(R.id.otp_main, 4);
        sViewsWithIds.put(R.id.otp_input, 5);
        sViewsWithIds.put(R.id.resend_otp_lyt, 6);
        sViewsWithIds.put(R.id.didnt_receive_otp, 7);
        sViewsWithIds.put(R.id.resend_tv, 8);
        sViewsWithIds.put(R.id.validate_otp_btn, 9);
        sViewsWithIds.put(R.id.otp_top_guideline, 10);
        sViewsWithIds.put(R.id.resend_top_guideline, 11);
        sViewsWithIds.put(R.id.proceed_btn_bottom_guideline, 12);
        sViewsWithIds.put(R.id.back_top_guideline, 13);
        sViewsWithIds.put(R.id.back_start_guideline, 14);
        sViewsWithIds.put(R.id.main_top_guideline, 15);
        sViewsWithIds.put(R.id.main_start_guideline, 16);
        sViewsWithIds.put(R.id.main_end_guideline, 17);
    }

    public OtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private OtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the include table: slot 3 is the back-button include and slot 2 is the
        // header include. Changing either table means changing the matching cast here, or a
        // ClassCastException is thrown.
        super(bindingComponent, root, (ConstraintLayoutBinding2) bindings[3], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1], (CustomOtpEditText) bindings[5], (TextInputLayout) bindings[4],
                (TextView) bindings[8], (Button) bindings[9], (LoaderBinding) bindings[2]);
        ViewDataBinding backButtonBinding = headerBinding;
        if (backButtonBinding != null) {
            setContainedBinding(backButtonBinding);
        }
        layoutOtp.setTag(null);
        layoutContent.setTag(null);
        // This local hides the field headerBinding from here to the end of the constructor. It
        // holds footerBinding, so the registration below is for the footer child.
        ViewDataBinding headerBinding = footerBinding;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        // The root is tagged with this binding before invalidateAll runs, and invalidateAll runs after all fields are
        // set.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void bindViews() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Clearing the flag before running the children means an invalidation that lands during
        // their execution still leaves this binding dirty.
        footerBinding.executePendingBindings();
        headerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Children are checked outside the lock, and the first with pending work ends the check.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        // requestRebind runs after both children are invalidated, so the scheduled pass finds them
        // all dirty.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only variable id 3 is accepted. The cast throws ClassCastException for a non-null value
        // of another type, while null passes. Any other id returns false so the caller can treat
        // it as unknown.
        if (3 == variableId) {
            ValidateOtpViewModel viewModel = (ValidateOtpViewModel) variable;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
