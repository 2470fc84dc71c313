/*
 * Binds a panel with an image, a title, a subtitle and a button. mapBindings fills five slots,
 * each of which goes to the superclass; the binding then tags the root with itself and marks
 * itself dirty. Variable id 2 accepts an InfotainmentSettingViewModel without storing it. The
 * dirty-flag word is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SmartPlayProBinding extends ButtonPanelBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewSmartPlayPro, 1);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_Smart_Play_Pro_Title, 2);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_Smart_Play_Pro_SubTitle, 3);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.btn_Smart_Play_Pro, 4);
    }

    public SmartPlayProBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SmartPlayProBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the subtitle (slot 3) before the title (slot 2), so the argument
        // order is not the slot order. Both are TextViews, so swapping them would still compile
        // and put each text in the other's place.
        super(bindingComponent, root
                , (Button) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.panelLayout.setTag(null);
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 only (value 0x2); the next executeBindings resets it to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // A value of another type throws ClassCastException at the cast. The value is not stored,
        // and any id other than 2 returns false.
        if (2 == variableId) {
            com.dalrafen.suzukiconnect_generation_2.viewmodels.infotainment.InfotainmentSettingViewModel viewModel = (com.dalrafen.suzukiconnect_generation_2.viewmodels.infotainment.InfotainmentSettingViewModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
