/*
 * Binds a layout whose one mapped view is a SuzukiConnectWebView, handed to the parent as its only
 * view argument. mapBindings fills a two-slot array, the root's tag is cleared and the binding
 * registers itself on the root, and invalidateAll then marks it pending. executeBindings only
 * clears the flag, and setVariable takes only variable id 3.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel;

public final class TermsAndConditionBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.WebViewBinding2 {

    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.webViewTermsAndCondition, 1);
    }
    
    public TermsAndConditionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Size 2 is the highest slot, 1, plus one; slot 0 is the root ConstraintLayout, which has
        // no id entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private TermsAndConditionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.dalrafen.suzukiconnect_generation_2.util.SuzukiConnectWebView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // register this binding on its root view
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        // Replaces the initial -1 with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until the first executeBindings.
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 3 returns true; null passes the cast too, and other ids return false.
        if (3 == variableId) {
            // the cast rejects a variable of the wrong type
            SettingsViewModel vm = (SettingsViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
