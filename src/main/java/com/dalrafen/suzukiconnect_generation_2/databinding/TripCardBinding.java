/*
 * Binds a trip card layout that embeds two included layouts and keeps their child bindings in step
 * with its own. The static tables tell mapBindings where the includes and the plain ids land. The
 * constructor registers the children with this binding. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding's flag first and then pass the call on to headerInclude
 * and bottomInclude.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TripCardBinding extends HeaderLayoutBaseBinding {
  /**
   * Sized 16 to match the count given to mapBindings.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);

  public static final SparseIntArray sViewsWithIds;

  static {
    String[] _includes0 = new String[]{"trip_start_end_location_view", "trip_circular_progress_view"};
    // Slot 1 is the view that holds the includes. The two included layouts bind into slots 2 and
    // 3, in the order of the layout and name arrays, which is why the plain ids below start at 4.
    sIncludes.setIncludes(1, new int[]{2,3}, new int[]{R.layout.trip_start_end_location_view,R.layout.trip_circular_progress_view}, _includes0);
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.trip_card_main, 4);
    sViewsWithIds.put(R.id.trip_date, 5);
    sViewsWithIds.put(R.id.imageCheck, 6);
    sViewsWithIds.put(R.id.multicards, 7);
    sViewsWithIds.put(R.id.trip_profile_card, 8);
    sViewsWithIds.put(R.id.layoutTripMain, 9);
    sViewsWithIds.put(R.id.trip_profile_img, 10);
    sViewsWithIds.put(R.id.trip_label, 11);
    sViewsWithIds.put(R.id.distance_fe_view, 12);
    sViewsWithIds.put(R.id.distance, 13);
    sViewsWithIds.put(R.id.separator, 14);
    sViewsWithIds.put(R.id.fuel_economy, 15);
  }

  public long mDirtyFlags = -1L;

  public TripCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 16 slots: the root at 0, the container at 1, the includes at 2 and 3, and ids 4 through 15.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  // Maps the views only once and hands them on to the base constructor
  private TripCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[2] comes from the first include and is cast to ChargerHeaderBinding, while
    // bindings[3] comes from the second and is cast to ProgressContentBinding. bindings[14] is the
    // view with id R.id.separator.
    super(bindingComponent, root, (com.dalrafen.suzukiconnect_generation_2.databinding.ProgressContentBinding) bindings[3],
        (ConstraintLayout) bindings[1],
        (ConstraintLayout) bindings[0], (View) bindings[14],
        (com.dalrafen.suzukiconnect_generation_2.databinding.ChargerHeaderBinding) bindings[2]);
    // setContainedBinding records this binding as the child's container, and it is skipped for a
    // null child.
    if (this.bottomInclude != null) {
        setContainedBinding(this.bottomInclude);
    }
    this.contentLayout.setTag(null);
    this.contentLayout.setTag(null);
    if (this.headerInclude != null) {
        setContainedBinding(this.headerInclude);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any non-zero value marks this binding as pending. Both children are invalidated as well,
        // so the next rebind reaches them.
        mDirtyFlags = 4L;
    }
    headerInclude.invalidateAll();
    bottomInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Returns true if this binding or either child has pending work. The own flag is read under
    // the lock, and the children are asked outside it.
    if (headerInclude.hasPendingBindings()) {
        return true;
    }
    if (bottomInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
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
    // The children are flushed after this binding's flag is cleared, so one executePendingBindings
    // call on the card also settles both includes.
    headerInclude.executePendingBindings();
    bottomInclude.executePendingBindings();
  }
}
