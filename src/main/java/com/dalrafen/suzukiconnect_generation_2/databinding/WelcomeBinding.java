/*
 * Collects the views of a welcome screen, with link, contact and demo logout texts, and passes
 * four text views to TextGroupBinding. mapBindings fills an 8-slot array from the static ID table,
 * and a lock-guarded dirty-flag long tracks pending rebinds. setVariable accepts a
 * LoginRequestModel and a DemoUserViewModel without writing to any view.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.LoginRequestModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.DemoUserViewModel;

public final class WelcomeBinding extends TextGroupBinding {

    /**
     * Slots run 1 to 7; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_welcome, 1);
        sViewsWithIds.put(R.id.constraintLayout2, 2);
        sViewsWithIds.put(R.id.tv_check_mobile_link, 3);
        sViewsWithIds.put(R.id.tv_youtube_link, 4);
        sViewsWithIds.put(R.id.tv_reach_us_header, 5);
        sViewsWithIds.put(R.id.tv_reach_us, 6);
        sViewsWithIds.put(R.id.demoLogout, 7);
    }

    public WelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is one past the highest slot, which is 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private WelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters: demo logout at slot 7 comes first,
        // then the text views at slots 3, 6 and 4.
        super(bindingComponent, root, (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[6],
                (TextView) bindings[4]);
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[2];
        TextView reachUsHeader = (TextView) bindings[5];
        TextView welcomeText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void refreshViews() {}

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is 4 rather than 1; any non-zero value makes hasPendingBindings return
            // true until executeBindings sets the flags to zero.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    // variables 1 and 3 are accepted but not bound to any view
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 1 must be a LoginRequestModel and id 3 a DemoUserViewModel, or the cast throws
        // ClassCastException; null passes either cast and returns true.
        boolean variableSet = true;
        if (1 == variableId) {
            LoginRequestModel viewModel = (LoginRequestModel) (Object) variable;
        }
        else if (3 == variableId) {
            DemoUserViewModel vm = (DemoUserViewModel) variable;
        }
        else {
            // Other ids return false, for example setVariable(5, x).
            variableSet = false;
        }
        return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
