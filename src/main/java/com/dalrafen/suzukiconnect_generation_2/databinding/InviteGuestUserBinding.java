/*
 * Binds the invite-guest form, which has no included layouts. There are eleven slots: slot 0 is
 * the root container and slots 1 to 10 come from view ids. The private constructor passes the
 * mobile, name and relation inputs, the spinner and the next button to FormSpinnerBinding, clears
 * the root's tag and registers itself. Its dirty bit alone is the pending state, and setVariable
 * accepts ids 1 and 3.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.InviteGuestUserModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.InviteGuestUserViewModel;

public final class InviteGuestUserBinding extends FormSpinnerBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public final void bindErrors() {
    }

    @Override
    public final void bindEvents() {
    }

    static {
        // Slots 1 to 10 come from these ids. mapBindings allocates 11 entries, which leaves slot 0
        // for the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.invite_guest_user_subtitle_tv, 1);
        sparseIntArray.put(R.id.mobile_input, 2);
        sparseIntArray.put(R.id.mobile_et, 3);
        sparseIntArray.put(R.id.name_input, 4);
        sparseIntArray.put(R.id.name_et, 5);
        sparseIntArray.put(R.id.relation_cl, 6);
        sparseIntArray.put(R.id.relation_spinner, 7);
        sparseIntArray.put(R.id.relation_input, 8);
        sparseIntArray.put(R.id.relation_et, 9);
        sparseIntArray.put(R.id.next_btn, 10);
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        boolean handled = true;
        // Id 1 expects an InviteGuestUserModel and id 3 an InviteGuestUserViewModel. A value of
        // another type throws ClassCastException, and neither value is stored.
        if (1 == i) {
            InviteGuestUserModel inviteGuestUserModel = (InviteGuestUserModel) (Object) baseViewModel;
        } else if (3 == i) {
            InviteGuestUserViewModel inviteGuestUserViewModel = (InviteGuestUserViewModel) baseViewModel;
        } else {
            // Any other id returns false so the caller knows it was not handled.
            handled = false;
        }
        return handled;
    }


    public InviteGuestUserBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // null is passed for includes because this layout has no included bindings.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIdMap));
    }

    private InviteGuestUserBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, (ConstraintLayout) boundViews[0], (TextInputEditText) boundViews[3], (TextInputLayout) boundViews[2], (TextInputEditText) boundViews[5], (TextInputLayout) boundViews[4], (Button) boundViews[10], (TextInputEditText) boundViews[9], (TextInputLayout) boundViews[8], (Spinner) boundViews[7]);
        // Replaced with 4 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        TextView textView = (TextView) boundViews[1];
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[6];
        this.formContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 4 is the only flag bit. With no included bindings, hasPendingBindings depends on it
            // alone.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
