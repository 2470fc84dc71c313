/*
 * Binds a planned-trip list layout through a twelve-slot array, passing ten of the mapped views to
 * RecyclerLayoutBinding in that constructor's order. setVariable accepts only variable id 3, and
 * setViewModel does nothing. The dirty flags record only that a pass is pending, because
 * executeBindings just clears them.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.viewmodel.PlannedTripViewModel;

public final class PlannedTripsBinding extends RecyclerLayoutBinding {
  public static final android.util.SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  static {
    // Ids fill slots 2 to 11 and slot 0 is the root. Slot 1 has no id entry here, so mapBindings
    // can fill it only from a binding tag on that view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layoutPlannedTripShimmer, 2);
    sViewsWithIds.put(R.id.no_planned_trip_list_main_cl, 3);
    sViewsWithIds.put(R.id.iv_no_plannedTrip, 4);
    sViewsWithIds.put(R.id.planned_trip_list_main_cl, 5);
    sViewsWithIds.put(R.id.plannedTripList, 6);
    sViewsWithIds.put(R.id.rv_planned_trip_list, 7);
    sViewsWithIds.put(R.id.addTrip_btn_cl, 8);
    sViewsWithIds.put(R.id.layoutBtn, 9);
    sViewsWithIds.put(R.id.imageAddTrip, 10);
    sViewsWithIds.put(R.id.tv_addTrip, 11);
  }

  public PlannedTripsBinding(final DataBindingComponent bindingComponent, final View root) {
      // Twelve slots cover the root, the tagged slot 1 and the ten id slots.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private PlannedTripsBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Arguments follow the super constructor's order, not slot order: slot 8 is first and slot 1
    // is fifth. Several arguments are ConstraintLayouts, so a swap would compile but attach the
    // wrong views.
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.view.View) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[11]
        );
    // Clears the layout tag left on this view after mapping; the root slot's tag is cleared on the
    // next line.
    this.returningAccountSubLayout.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  /**
   * Empty override, so calling setViewModel changes nothing on this binding.
   */
  @Override
  public final void setViewModel() {
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
            // Clearing the flags is the whole pass, since no expressions are evaluated here.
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
// Only bit 1 is used, so after construction the flags read 0x2 until the first pass.
dirtyFlags = 0x2L;
}
      requestRebind();

  }
@Override
  public final boolean setVariable(final int localFieldId,final Object viewModel) {
    // The switch handles only id 3; any other id leaves result false.
    boolean result = false;
        // 3 is the id of the view model variable
        switch (localFieldId) {
        case 3 :
            // Throws ClassCastException for a non-null value of another type. A null value passes
            // and still returns true.
            PlannedTripViewModel plannedTripViewModel = (PlannedTripViewModel) viewModel;
            result = true;
        break;
        }
    return result;
  }
}
