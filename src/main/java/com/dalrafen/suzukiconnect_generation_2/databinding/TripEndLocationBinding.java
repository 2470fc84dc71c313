/*
 * Binds a trip end-location layout with no data variables. The ids are mapped into eight slots,
 * and one inner view goes to SingleViewBinding. From then on, mDirtyFlags alone decides what
 * hasPendingBindings reports: invalidateAll sets it and executeBindings clears it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TripEndLocationBinding extends SingleViewBinding {
  /**
   * Slots 1 to 7 for the ids; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.distance, 1);
    sViewsWithIds.put(R.id.end_view_vertical_separator, 2);
    sViewsWithIds.put(R.id.end_location, 3);
    sViewsWithIds.put(R.id.km_estimated_fuel, 4);
    sViewsWithIds.put(R.id.end_location_image, 5);
    sViewsWithIds.put(R.id.slider_content_end_guideline, 6);
    sViewsWithIds.put(R.id.slider_content_start_guideline, 7);
  }

  /**
   * All bits set until the first executeBindings clears them.
   */
  public long mDirtyFlags = -1L;

  public TripEndLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 8 slots: the root plus the seven ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // Maps the views only once and hands them on to the base constructor
  private TripEndLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is R.id.end_view_vertical_separator. The root in slot 0 is not stored; its tag is
    // only cleared on the next line.
    super(bindingComponent, root, (View) bindings[2], 0);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    // Any id returns true, and the value is dropped.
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
