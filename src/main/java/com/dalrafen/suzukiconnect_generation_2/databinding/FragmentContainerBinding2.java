/*
 * Binds a layout whose root ConstraintLayout, in slot 0, holds a FrameLayout with id
 * fragment_container, in slot 1. Neither view reaches the SimpleViewBinding superclass, which
 * receives only the component and the root. Two variables are recognised by id, a
 * LoginRequestModel under 1 and a SignUpEmptyViewModel under 3. Neither one updates a view, so a
 * bind only resets dirtyFlags.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.LoginRequestModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.SignUpEmptyViewModel;

public final class FragmentContainerBinding2 extends SimpleViewBinding {

    /**
     * Only the container is looked up by id. The root in slot 0 is found through its own tag.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fragment_container, 1);
    }

    public FragmentContainerBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Two slots cover the root and the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                null, viewIdMap));
    }

    private FragmentContainerBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root);
        // invalidateAll at the end of this constructor replaces this value with 0x4.
        this.dirtyFlags = -1L;
        // Not held by the superclass; cast only to check its type
        FrameLayout fragmentContainer = (FrameLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so the data binding library can find it again.
        root.setTag(R.id.dataBinding, this);

        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flags; there is no view work to do.
            dirtyFlags = 0x0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0x0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(final int localFieldId, final Object viewModel) {
        // localVar starts true and is cleared only for an unrecognised id. For example, id 1 with
        // a LoginRequestModel returns true and id 2 returns false. Id 3 with any type other than
        // SignUpEmptyViewModel throws a ClassCastException.
        boolean localVar = true;
        // The variables are not bound to any view; only their types are checked
        if (1 == localFieldId) {
            LoginRequestModel data = (LoginRequestModel) (Object) viewModel;
        } else if (3 == localFieldId) {
            SignUpEmptyViewModel signUpViewModel = (SignUpEmptyViewModel) viewModel;
        } else {
            localVar = false;
        }
        return localVar;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 keeps hasPendingBindings true until executeBindings clears it.
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }
}
