/*
 * Binds a layout of 23 mapped views. The public constructor fills a 24-slot array through
 * mapBindings and VIEW_ID_MAP, and the private one casts each slot to its widget type and hands it
 * to InfoPanelBinding. It then tags the root with this binding and calls invalidateAll. The
 * binding methods share one piece of state, dirtyFlags, and read or write it under the object's
 * lock. invalidateAll sets it to 1, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class CarControlBinding extends InfoPanelBinding {

    /**
     * Starts at all bits set so the binding reads as dirty until the constructor's invalidateAll sets it to
     * 1.
     */
    public long dirtyFlags = -1;

    /**
     * Maps layout view ids to their slots in the array that mapBindings fills. Slots run from 1 to
     * 23; slot 0 is not listed and is read as the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.carhealthView, 1);
        VIEW_ID_MAP.put(R.id.car_health, 2);
        VIEW_ID_MAP.put(R.id.car_health_indicator, 3);
        VIEW_ID_MAP.put(R.id.hazard_light, 4);
        VIEW_ID_MAP.put(R.id.hazard_opr_timer, 5);
        VIEW_ID_MAP.put(R.id.alarm, 6);
        VIEW_ID_MAP.put(R.id.alarm_opr_timer, 7);
        VIEW_ID_MAP.put(R.id.horn_sounding, 8);
        VIEW_ID_MAP.put(R.id.horn_opr_timer, 9);
        VIEW_ID_MAP.put(R.id.rl_car_locl, 10);
        VIEW_ID_MAP.put(R.id.lock_car, 11);
        VIEW_ID_MAP.put(R.id.lock_car_without_bottomsheet, 12);
        VIEW_ID_MAP.put(R.id.power_window, 13);
        VIEW_ID_MAP.put(R.id.ac_car_rl, 14);
        VIEW_ID_MAP.put(R.id.ac_car, 15);
        VIEW_ID_MAP.put(R.id.imageCircleAc, 16);
        VIEW_ID_MAP.put(R.id.ac_opr_timer, 17);
        VIEW_ID_MAP.put(R.id.head_light, 18);
        VIEW_ID_MAP.put(R.id.valet_alert_rl, 19);
        VIEW_ID_MAP.put(R.id.valet_alert, 20);
        VIEW_ID_MAP.put(R.id.imageValetAlert, 21);
        VIEW_ID_MAP.put(R.id.valet_opr_timer, 22);
        VIEW_ID_MAP.put(R.id.lead_battery, 23);
    }

    public CarControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 24 is one more than the highest index in VIEW_ID_MAP, 23, so every mapped
        // view has a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, VIEW_ID_MAP));
    }

    // Maps the layout's views once and hands them to the base binding.
    private CarControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow InfoPanelBinding's parameter order, not slot order: the first is
        // bindings[15] (ac_car) and the eighth is bindings[0]. A slot passed in the wrong position
        // fails its cast at run time or lands in the wrong field.
        super(bindingComponent, root,
                (android.widget.TextView) bindings[15],
                (android.widget.RelativeLayout) bindings[14],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[8],
                (android.widget.ImageView) bindings[16], (android.widget.ImageView) bindings[21],
                (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[20], (android.widget.RelativeLayout) bindings[19],
                (android.widget.TextView) bindings[22]);

        // ui components
        rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the binding can be found from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Runs last, so the flag is set and a rebind requested only after every view field is
        // assigned.
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Clears the flag without writing any view, so running a rebind only ends the pending state.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    /**
     * Returns true for any fieldId and discards viewModel.
     */
    @Override
    public final boolean setVariable(int fieldId, Object viewModel) {
        return true;
    }

}
