/*
 * Binds a layout holding accept and deny buttons, a text view and an image, with no data
 * expressions to evaluate. The public constructor has mapBindings fill an 8-slot array from the
 * root using the id table. The private constructor casts chosen slots for the parent, registers
 * itself on the root, and then calls invalidateAll to mark itself dirty and request a rebind.
 * executeBindings only zeroes the flags, and hasPendingBindings reads those flags.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.InvitationViewModel;

public final class InvitationBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.ActionButtonsBinding {

    /**
     * Slot 0, the root handed to the parent, has no entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding counts as pending until the constructor's invalidateAll sets a
     * single bit.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.main_top_guideline, 1);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.main_image_top_guideline, 2);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.invite_tv, 3);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewInvitationVehicle, 4);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.btn_cl, 5);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.deny_btn, 6);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.accept_btn, 7);
    }
    
    public InvitationBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Size 8 is the highest slot, 7, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private InvitationBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.buttonContainer.setTag(null);
        // register this binding on its root view
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is written; clearing the flags is the whole pass.
            mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only zero versus nonzero is tested: after invalidateAll the flag is 0x2, so this
            // returns true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits, including the initial -1, are
                // replaced.
                mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 returns true; a null variable passes the cast and also returns true.
        if (2 == variableId) {
            // the cast rejects a variable of the wrong type
            InvitationViewModel vm = (InvitationViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
