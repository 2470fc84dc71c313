package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

/**
 * Concrete binding for a rate and hours row. The views map to array slots through VIEW_IDS.
 */
public final class RateHoursBinding extends TripStatsItemBinding {
  public static final SparseIntArray VIEW_IDS;

  /**
   * Starts at -1 so that hasPendingBindings reports true before the constructor's call to invalidateAll sets the flags to 1.
   */
  public long dirtyFlags = -1L;

  public RateHoursBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Asks for 10 slots: slot 0 for the root plus indices 1 to 9 from VIEW_IDS. Adding a view id
    // above 9 means raising this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
  }

  // Receives the views mapped from the layout.
  private RateHoursBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] inflate) {
    // Slots 5 and 6 are never passed on, and slot 0 is only tagged below. The super parameter
    // order must match the slot types cast here.
    super(bindingComponent, root, (View) inflate[9], (ConstraintLayout) inflate[3], (View) inflate[1],
        (View) inflate[2], (TextView) inflate[4], (TextView) inflate[8], (TextView) inflate[7]);
    ((ConstraintLayout) inflate[0]).setTag(null);
    // Stores this binding on the root view under R.id.dataBinding, so it can be found from the
    // view.
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Marks the binding dirty before calling requestRebind.
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until executeBindings clears the flags.
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for any variable id and value, including null.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Clears every dirty bit, so hasPendingBindings returns false afterwards.
      this.dirtyFlags = 0L;
    }
  }

  static {
    VIEW_IDS = new SparseIntArray();
    RateHoursBinding.VIEW_IDS.put(R.id.startDivider, 1);
    RateHoursBinding.VIEW_IDS.put(R.id.startView, 2);
    RateHoursBinding.VIEW_IDS.put(R.id.rootLayout, 3);
    RateHoursBinding.VIEW_IDS.put(R.id.tvHours, 4);
    RateHoursBinding.VIEW_IDS.put(R.id.tvLabelHours, 5);
    RateHoursBinding.VIEW_IDS.put(R.id.tvRupees, 6);
    RateHoursBinding.VIEW_IDS.put(R.id.tvRate, 7);
    RateHoursBinding.VIEW_IDS.put(R.id.tvMinMaxLbl, 8);
    RateHoursBinding.VIEW_IDS.put(R.id.endDivider, 9);
  }
}
