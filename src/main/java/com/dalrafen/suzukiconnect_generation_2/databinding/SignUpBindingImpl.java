/*
 * Wires the sign-up form layout to SignUpBinding and turns clicks on one TextView into a navigator
 * call. mapBindings fills 23 slots: the included header binding goes in slot 2 through sIncludes,
 * form views and guidelines go in slots 3 to 22 through the ID table, and slots 0 and 1 hold the
 * root and the TextView. The constructor creates a ClickCallback with id 1 pointing back at this
 * binding, then calls invalidateAll, which sets flag bit 8. The next executeBindings sees that bit
 * and installs the callback as the TextView's click listener. A click reaches onItemClick, which
 * reads the view model current at that moment and calls onSignUpStarted on its navigator.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.signup.WelcomeModel;
import com.dalrafen.suzukiconnect_generation_2.generated.callback.ClickCallback;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.navigator.SignUpNavigator;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.WelcomeViewModel;

public final class SignUpBindingImpl extends SignUpBinding implements ClickCallback.ClickListener {
    /**
     * Describes one include, welcome_header_view, whose binding goes into slot 2 under the root in
     * slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Guidelines and containers get slots too, e.g. main_top_guideline in slot 22, the highest,
     * which is why 23 slots are mapped.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor and reused for every click; its id 1 is the value passed
     * back to onItemClick.
     */
    public final ClickCallback mCallback1;
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(23);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new int[]{2}, new int[]{R.layout.welcome_header_view}, new String[]{"welcome_header_view"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.input_fields, 3);
        sViewsWithIds.put(R.id.name_input, 4);
        sViewsWithIds.put(R.id.name_et, 5);
        sViewsWithIds.put(R.id.email_input, 6);
        sViewsWithIds.put(R.id.email_et, 7);
        sViewsWithIds.put(R.id.phone_input, 8);
        sViewsWithIds.put(R.id.phone_et, 9);
        sViewsWithIds.put(R.id.agree_cl, 10);
        sViewsWithIds.put(R.id.agree_cb, 11);
        sViewsWithIds.put(R.id.agree_tv, 12);
        sViewsWithIds.put(R.id.tnc_text, 13);
        sViewsWithIds.put(R.id.generate_otp_btn, 14);
        sViewsWithIds.put(R.id.login_cl, 15);
        sViewsWithIds.put(R.id.already_user_tv, 16);
        sViewsWithIds.put(R.id.guideline_input_top, 17);
        sViewsWithIds.put(R.id.guideline_input_bottom, 18);
        sViewsWithIds.put(R.id.guideline_tnc, 19);
        sViewsWithIds.put(R.id.guideline_generate_otp, 20);
        sViewsWithIds.put(R.id.guideline_already_a_user, 21);
        sViewsWithIds.put(R.id.main_top_guideline, 22);
    }

    public SignUpBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private SignUpBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Casts follow the SignUpBinding constructor order: agree_cb from slot 11 as a CheckBox,
        // email_et from slot 7 as a TextInputEditText, and the included binding from slot 2 as a
        // LoaderBinding.
        super(dataBindingComponent, root, (CheckBox) bindings[11], (TextInputEditText) bindings[7], (TextInputLayout) bindings[6], (Button) bindings[14], (TextView) bindings[1], (TextInputEditText) bindings[5], (TextInputLayout) bindings[4], (TextInputEditText) bindings[9], (TextInputLayout) bindings[8], (TextView) bindings[13], (ConstraintLayout) bindings[0], (LoaderBinding) bindings[2]);
        this.mDirtyFlags = -1;
        this.textView.setTag(null);
        this.rootLayout.setTag(null);
        // Link the included header's binding to this one.
        ViewDataBinding binding = this.loaderBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(R.id.dataBinding, this);
        // Assigned before invalidateAll below, so the rebind it requests has a callback to
        // install.
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void refreshViews() {}

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 8, set by invalidateAll, installs the listener; bit 4 from setViewModel does
        // not pass this test, which suffices because the callback reads the view model at click
        // time.
        if ((dirtyFlags & 8) != 0) {
            this.textView.setOnClickListener(this.mCallback1);
        }
        // Runs the included header's bindings in the same pass.
        this.loaderBinding.executePendingBindings();
    }

    @Override // com.dalrafen.suzukiconnect_generation_2.databinding.SignUpBinding
    public final void setViewModel(WelcomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 records a view model change; notifyChange and requestRebind then schedule the update.
            this.mDirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }

    @Override // com.dalrafen.suzukiconnect_generation_2.generated.callback.ClickCallback.ClickListener
    public final void onItemClick(int callbackId) {
        // With a single callback, id 1, the handler does not branch on callbackId.
        BaseViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = viewModel != null;
        // A click before a view model is set, or while its navigator is null, does nothing; a
        // navigator that is not a SignUpNavigator throws ClassCastException.
        if (viewModelJavaLangObjectNull && viewModel.getNavigator() != null) {
            ((SignUpNavigator) viewModel.getNavigator()).onSignUpStarted();
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is the bit executeBindings tests before setting the click listener.
            this.mDirtyFlags = 8;
        }
        // Also invalidates the included header, so a full refresh reaches it.
        this.loaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header binding keeps the whole form pending.
        if (this.loaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 1 is checked first and takes a WelcomeModel; id 3 goes through setViewModel; any
        // other id returns false.
        if (1 == variableId) {
            WelcomeModel model = (WelcomeModel) (Object) variable;
            return true;
        }
        if (3 != variableId) {
            return false;
        }
        // A non-null value of another type throws ClassCastException at this cast.
        setViewModel((WelcomeViewModel) variable);
        return true;
    }
}
