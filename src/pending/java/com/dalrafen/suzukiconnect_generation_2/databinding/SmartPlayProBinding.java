package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the promo card layout: an image, a title, a subtitle and a button.
 */
public final class SmartPlayProBinding extends ButtonPanelBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts fully dirty so the first pending-bindings check reports work to do.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewSmartPlayPro, 1);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_Smart_Play_Pro_Title, 2);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tv_Smart_Play_Pro_SubTitle, 3);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.btn_Smart_Play_Pro, 4);
    }

    public SmartPlayProBinding(androidx.databinding.c bindingComponent, View root) {
        // The 5 is one more than the highest id slot (4).
        this(bindingComponent, root, ViewDataBinding.w0(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SmartPlayProBinding(androidx.databinding.c bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: button, layout, image, subtitle,
        // title. This is not the slot order.
        super(bindingComponent, root
                , (Button) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.panelLayout.setTag(null);
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        u0();
    }

    @Override
    public final void p0() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean s0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void u0() {
        synchronized (this) {
            // Bit 0x2 is used here, one bit above the one variable slot. A variable change would
            // set bit 0x1.
            dirtyFlags = 0x2L;
        }
        x0();
    }

    @Override
    public final boolean y0(int variableId, com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel variable) {
        boolean variableSet;
        // Only variable id 2 is claimed. The model is cast and then dropped, so a model of the
        // wrong type throws ClassCastException. Any other id returns false.
        if (2 == variableId) {
            com.dalrafen.suzukiconnect_generation_2.viewmodels.infotainment.InfotainmentSettingViewModel viewModel = (com.dalrafen.suzukiconnect_generation_2.viewmodels.infotainment.InfotainmentSettingViewModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
