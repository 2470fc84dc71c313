/*
 * Concrete binding for an EV charging layout. mapBindings sorts the root and 24 id-mapped views
 * into a 25-slot array, three of those views go to SeparatorLayoutBinding, and one dirty-flag word
 * records whether a rebind is pending. Construction ends with invalidateAll, which sets the flag
 * and requests a rebind. executeBindings later only clears the flag, since no variables or
 * expressions are bound.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class EvChargingBinding extends SeparatorLayoutBinding {
  /**
   * Maps each view id to its slot in the bindings array; slots start at 1 because mapBindings
   * keeps slot 0 for the tagged root view.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.plug_ngo_cl, 1);
    sViewsWithIds.put(R.id.plug_ngo_iv, 2);
    sViewsWithIds.put(R.id.loc_title, 3);
    sViewsWithIds.put(R.id.date_tv, 4);
    sViewsWithIds.put(R.id.space, 5);
    sViewsWithIds.put(R.id.charging_info_cl, 6);
    sViewsWithIds.put(R.id.battery_detail_cl, 7);
    sViewsWithIds.put(R.id.battery_charged_tv, 8);
    sViewsWithIds.put(R.id.battery_from_to_tv, 9);
    sViewsWithIds.put(R.id.in_tv, 10);
    sViewsWithIds.put(R.id.hr_min_tv, 11);
    sViewsWithIds.put(R.id.ac_status_cl, 12);
    sViewsWithIds.put(R.id.ac_status_tv, 13);
    sViewsWithIds.put(R.id.ac_status_val_tv, 14);
    sViewsWithIds.put(R.id.ac_status_unit_tv, 15);
    sViewsWithIds.put(R.id.view_1, 16);
    sViewsWithIds.put(R.id.consumption_cl, 17);
    sViewsWithIds.put(R.id.consumption_tv, 18);
    sViewsWithIds.put(R.id.consumption_val_tv, 19);
    sViewsWithIds.put(R.id.consumption_unit_tv, 20);
    sViewsWithIds.put(R.id.view_2, 21);
    sViewsWithIds.put(R.id.charger_type_cl, 22);
    sViewsWithIds.put(R.id.charge_type_tv, 23);
    sViewsWithIds.put(R.id.charge_type_val_tv, 24);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs; every read and write of it locks on this.
   */
  public long mDirtyFlags = -1L;

  public EvChargingBinding(final DataBindingComponent bindingComponent, final View root) {
    // 25 is the 24 mapped ids plus slot 0 for the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
  }

  private EvChargingBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slots come from sViewsWithIds: 22 is charger_type_cl, 16 is view_1 and 21 is view_2.
    super(bindingComponent, root, ((ConstraintLayout) bindings[22]),
        ((View) bindings[16]), ((View) bindings[21]));
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
}

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    return true;
  }

}
