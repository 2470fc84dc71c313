/*
 * Binds a trip statistics panel with no data variables. The ids are mapped into sixteen slots, and
 * eight of the mapped views are passed to SummaryPanelBaseBinding in its parameter order. The
 * root's tag is cleared and the binding is stored on it. After that, invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and read mDirtyFlags under the object
 * lock.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TripStatsBinding2 extends SummaryPanelBaseBinding {
  /**
   * Slots 1 to 15 follow the order of the ids, and slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layoutDistance, 1);
    sViewsWithIds.put(R.id.textDistance, 2);
    sViewsWithIds.put(R.id.textDistanceValue, 3);
    sViewsWithIds.put(R.id.layoutFuelEco, 4);
    sViewsWithIds.put(R.id.textFuelEco, 5);
    sViewsWithIds.put(R.id.textFuelEcoValue, 6);
    sViewsWithIds.put(R.id.layoutMaxSpeed, 7);
    sViewsWithIds.put(R.id.textMaxSpeed, 8);
    sViewsWithIds.put(R.id.textMaxSpeedValue, 9);
    sViewsWithIds.put(R.id.layoutAvgSpeed, 10);
    sViewsWithIds.put(R.id.textAvgSpeed, 11);
    sViewsWithIds.put(R.id.textAvgSpeedValue, 12);
    sViewsWithIds.put(R.id.layoutTravelTime, 13);
    sViewsWithIds.put(R.id.textTravelTime, 14);
    sViewsWithIds.put(R.id.textTravelTimeValue, 15);
  }

  /**
   * -1L keeps hasPendingBindings true from construction until executeBindings first clears it.
   */
  public long mDirtyFlags = -1L;

  public TripStatsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 16 slots: the root plus the 15 ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  // Maps the views only once and hands them on to the base constructor
  private TripStatsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's order, not slot order. For example,
    // R.id.textDistanceValue maps to 3, so bindings[3] is passed as a TextView. Slots 1, 2, 8, 10,
    // 11, 13 and 14 are mapped but dropped.
    super(bindingComponent, root, (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[7], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[15]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting the single dirty bit forces one full rebind pass on the next requestRebind call.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Every id returns true, and nothing is stored.
    switch (variableId) {
        default:
        return true;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
