/*
 * Binds a trip header layout with no data variables. Its six ids are mapped into seven slots, and
 * only the root is passed to RootBinding. The dirty flag is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, all under the same lock.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TripHeaderBinding extends RootBinding {
  /**
   * Slots 1 to 6, with slot 0 kept for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imageTrip, 1);
    sViewsWithIds.put(R.id.layoutGradient, 2);
    sViewsWithIds.put(R.id.imageLogo, 3);
    sViewsWithIds.put(R.id.textDate, 4);
    sViewsWithIds.put(R.id.layoutTripName, 5);
    sViewsWithIds.put(R.id.textTripName, 6);
  }

  public long mDirtyFlags = -1L;

  public TripHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 7 slots: the root plus six ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // Maps the views only once and hands them on to the base constructor
  private TripHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only bindings[0], the root ConstraintLayout, is kept; the six other mapped views are not
    // stored.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], 0);
    // Clears rootLayout's tag once the views are mapped.
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
    // Any id returns true, and nothing is stored.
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
