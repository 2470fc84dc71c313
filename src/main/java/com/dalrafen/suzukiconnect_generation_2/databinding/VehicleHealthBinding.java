/*
 * Binds a vehicle-health list layout through a six-slot array: the root plus five id-mapped views,
 * passed to TextListBinding in that constructor's order. setVariable accepts only variable id 3,
 * and setViewModel does nothing. The dirty flags only mark that a pass is pending, since
 * executeBindings updates no views.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.vehiclehealth.VehicleHealthViewModel;

public final class VehicleHealthBinding extends TextListBinding {
  public static final android.util.SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  static {
    // Ids fill slots 1 to 5 and slot 0 is the root, so mapBindings needs 6 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.healthHeaderTextView, 1);
    sViewsWithIds.put(R.id.iv_info, 2);
    sViewsWithIds.put(R.id.statusDateTextView, 3);
    sViewsWithIds.put(R.id.vehicleHealthRecyclerView, 4);
    sViewsWithIds.put(R.id.jobStatusView, 5);
  }

  public VehicleHealthBinding(final DataBindingComponent bindingComponent, final View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private VehicleHealthBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Arguments follow the super constructor's order: slot 5 is third and slot 3 is fourth. Both
    // TextViews, slots 1 and 3, could be swapped without a compile error.
    super(bindingComponent, root
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets the data binding utilities find it again from the
    // view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  /**
   * Empty override, so calling setViewModel has no effect here.
   */
  @Override
  public final void setViewModel() {
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
            // Resetting the flags is all the pass does, since no bound expressions exist here.
            dirtyFlags = 0L;
    }
}@Override
  public final boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
}@Override
public final void invalidateAll() {
    synchronized(this) {
// Bit 1 is the only flag used, so after construction the flags read 0x2 until the first pass.
dirtyFlags = 0x2L;
}
      requestRebind();

  }
@Override
  public final boolean setVariable(final int localFieldId,final Object viewModel) {
    // Any id other than 3 leaves result false.
    boolean result = false;
        // 3 is the id of the view model variable
        switch (localFieldId) {
        case 3 :
            // A non-null value of another type throws ClassCastException here. A null value passes
            // the cast and returns true.
            VehicleHealthViewModel vehicleHealthViewModel = (VehicleHealthViewModel) viewModel;
            result = true;
        break;
        }
    return result;
  }
}
