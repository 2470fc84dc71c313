/*
 * Binds a point-of-interest charger detail card. A 17-slot view array is filled from view ids,
 * tags and one include site, where the view in slot 1 holds two charger_view layouts bound into
 * slots 2 and 3. Fourteen slots go to the DualCardBinding superclass, including the two nested
 * bindings it exposes as itemBinding1 and itemBinding2. Those two become children of this binding.
 * No views are set here: invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's flags first and then forward to both children in the same order.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class PoiChargerDetailBinding extends DualCardBinding {

    /**
     * Slot 1 is the parent of both includes, which are the same charger_view layout bound twice,
     * into slots 2 and 3. The 17 is the total slot count.
     */
    public static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Slots 4 to 16 are found by view id. Slots 0 and 1 come from their layout tags, and slots 2
     * and 3 from the includes.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        includes = new ViewDataBinding.IncludedLayouts(17);
        includes.setIncludes(1, new int[] { 2, 3 }, new int[] { R.layout.charger_view,
                R.layout.charger_view }, new String[] { "charger_view", "charger_view" });
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.pin_imag, 4);
        viewIdMap.put(R.id.poi_name, 5);
        viewIdMap.put(R.id.close, 6);
        viewIdMap.put(R.id.poi_address, 7);
        viewIdMap.put(R.id.poi_timings, 8);
        viewIdMap.put(R.id.fast_charges_lbl, 9);
        viewIdMap.put(R.id.charger_separator, 10);
        viewIdMap.put(R.id.normal_chargers_lbl, 11);
        viewIdMap.put(R.id.separator, 12);
        viewIdMap.put(R.id.mobile_number, 13);
        viewIdMap.put(R.id.add_btn_main, 14);
        viewIdMap.put(R.id.add_btn, 15);
        viewIdMap.put(R.id.start_navigation, 16);
    }

    public PoiChargerDetailBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewIdMap));
    }

    private PoiChargerDetailBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots 2 and 3 are passed as BaseViewBinding objects, not views, because mapBindings
        // stores the nested bindings it creates for the includes there.
        super(bindingComponent, root, (TextView) bindings[15],
                (ConstraintLayout) bindings[14], (View) bindings[10],
                (ConstraintLayout) bindings[1], (ImageView) bindings[6],
                (BaseViewBinding) bindings[2], (TextView) bindings[13],
                (BaseViewBinding) bindings[3], (ImageView) bindings[4],
                (TextView) bindings[7], (ConstraintLayout) bindings[0],
                (TextView) bindings[5], (View) bindings[12],
                (TextView) bindings[16]);
        // invalidateAll below replaces this value with 0x4.
        this.dirtyFlags = -1L;
        // Views not held by the superclass; cast only to check their types
        TextView fastChargersLabel = (TextView) bindings[9];
        TextView normalChargersLabel = (TextView) bindings[11];
        TextView poiTimings = (TextView) bindings[8];
        // Removes the layout tag that located this view during mapping.
        this.cardTwo.setTag(null);
        // The nested bindings are read back from the superclass fields after super() has stored
        // them. Each one is made a child so it rebinds together with this card.
        final BaseViewBinding baseViewBinding = itemBinding1;
        if (baseViewBinding != null) {
            setContainedBinding(baseViewBinding);
        }
        final BaseViewBinding baseViewBinding2 = itemBinding2;
        if (baseViewBinding2 != null) {
            setContainedBinding(baseViewBinding2);
        }
        this.footerLayout.setTag(null);
        // Lets the data binding library find this binding from its root view.
        root.setTag(R.id.dataBinding, this);

        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only this binding's flags are cleared under the lock. Each child binding then
            // applies its own pending work.
            dirtyFlags = 0x0L;
        }
        itemBinding1.executePendingBindings();
        itemBinding2.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0x0L) {
                return true;
            }
        }
        // Returns at the first source with work, checking own flags, then itemBinding1, then
        // itemBinding2. Later children are not queried once an earlier one reports work.
        if (itemBinding1.hasPendingBindings()) {
            return true;
        }
        if (itemBinding2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int localFieldId, final Object viewModel) {
        // Accepts any id and value without storing it, so the call always returns true.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        // Both children are invalidated before the rebind is requested, so the scheduled bind
        // finds them dirty as well.
        itemBinding1.invalidateAll();
        itemBinding2.invalidateAll();
        this.requestRebind();
    }
}
