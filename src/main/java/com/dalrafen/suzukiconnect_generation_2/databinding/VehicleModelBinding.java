/*
 * Binds a layout of six mapped views. The public constructor fills seven slots, and the private
 * one passes only car_iv (slot 4) and the root ConstraintLayout (slot 0) to ButtonPanelBinding3,
 * then tags the root and marks itself dirty. dirtyFlags moves between 2 from invalidateAll and 0
 * from executeBindings, which writes no view. setVariable accepts field id 2 with a SettingModel.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class VehicleModelBinding extends ButtonPanelBinding3 {

    public long dirtyFlags = -1;

    /**
     * The six mapped views sit at slots 1 to 6, and only slot 4 is passed on to the base.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.model_cl, 1);
        VIEW_ID_MAP.put(R.id.model_tv, 2);
        VIEW_ID_MAP.put(R.id.model_info_tv, 3);
        VIEW_ID_MAP.put(R.id.car_iv, 4);
        VIEW_ID_MAP.put(R.id.owner_tv, 5);
        VIEW_ID_MAP.put(R.id.owner_value_tv, 6);
    }

    public VehicleModelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus indices 1 to 6 from VIEW_ID_MAP.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    // Maps the layout's views once and hands them to the base binding.
    private VehicleModelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (android.widget.ImageView) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);

        // ui components
        ((androidx.constraintlayout.widget.ConstraintLayout) parentLayout).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks the binding dirty. Any nonzero value makes hasPendingBindings return true.
            dirtyFlags = 0x2L;
        }


        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int fieldId, Object viewModel) {
        boolean retValue = false;
        if (2 == fieldId) {
            retValue = true;
            // Casting through Object lets the cast compile whatever the static types are. The
            // run-time check still throws ClassCastException for a non-null value that is not a
            // SettingModel, and any other id returns false.
            SettingModel settingModel = (SettingModel) (Object) viewModel;
        }
        return retValue;
    }

}
