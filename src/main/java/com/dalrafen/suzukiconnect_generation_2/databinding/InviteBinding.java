/*
 * Binds the invitation screen, which embeds a welcome header through an include, to the view
 * fields of its superclass. mapBindings fills a 12-slot array: slot 0 is the root, slot 1 receives
 * the header's own binding as INCLUDES directs, and VIEW_IDS places slots 2 to 11. Every state
 * method treats this binding and the header together: invalidateAll dirties both, executeBindings
 * flushes both, and hasPendingBindings is true when either has work.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.LoginRequestModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.InvitationViewModel;

public final class InviteBinding extends LoginBinding {


    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // The size 12 matches the slot array; setIncludes(0, ...) says the view in slot 0 holds
        // one include, whose binding goes in slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(0, new int[]{1}, new int[]{R.layout.welcome_header_view},
                new String[]{"welcome_header_view"});
    }

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.single_invite_card, 2);
        VIEW_IDS.put(R.id.invite_tv, 3);
        VIEW_IDS.put(R.id.imageviewVehicle, 4);
        VIEW_IDS.put(R.id.btn_cl, 5);
        VIEW_IDS.put(R.id.deny_btn, 6);
        VIEW_IDS.put(R.id.accept_btn, 7);
        VIEW_IDS.put(R.id.invitation_rv, 8);
        VIEW_IDS.put(R.id.main_top_guideline, 9);
        VIEW_IDS.put(R.id.recyclerview_top_guideline, 10);
        VIEW_IDS.put(R.id.recyclerview_bottom_guideline, 11);
    }
    /**
     * All bits set at first; invalidateAll replaces this with 8.
     */
    public long dirtyFlags = -1L;

    public InviteBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, INCLUDES, VIEW_IDS));
    }

    private InviteBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // The superclass takes both buttons (7 and 6), the image (4), the recycler view (8), the
        // text (3), two constraint layouts (2 and 0) and the header binding from slot 1.
        super(bindingComponent, view, (Button) views[7], (Button) views[6],
                (ImageView) views[4], (RecyclerView) views[8], (TextView) views[3],
                (ConstraintLayout) views[2], (ConstraintLayout) views[0],
                (LoaderBinding) views[1]);
        ConstraintLayout btnCl = (ConstraintLayout) views[5];
        Guideline mainTopGuideline = (Guideline) views[9];
        Guideline recyclerviewBottomGuideline = (Guideline) views[11];
        Guideline recyclerviewTopGuideline = (Guideline) views[10];


        footerLayout.setTag(null);
        // The included header keeps a reference to this containing binding
        ViewDataBinding headerBinding = contentModel;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        // Registers this binding on the root so DataBindingUtil.getBinding(view) returns it.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // This binding's flags are cleared first, then the header is flushed, so both are bound in
        // the same pass.
        contentModel.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; when they are zero, pending work in the header still makes
        // the answer true.
        if (contentModel.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1 and 3 are accepted and return true, while for example setVariable(2, x) returns
        // false; an accepted value that does not fit its cast type throws ClassCastException.
        if (1 == variableId) {
            LoginRequestModel invitedMember = (LoginRequestModel) (Object) variable;
        } else if (3 == variableId) {
            InvitationViewModel viewModel = (InvitationViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginRequest(LoginRequestModel invitedMember) {
    }

    @Override
    public void clearLoginState() {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        // The header is invalidated before requestRebind so the scheduled pass rebinds it as well.
        contentModel.invalidateAll();
        requestRebind();
    }
}
