/*
 * Binds a geofence panel layout with no data variables. The view ids are mapped into eighteen
 * slots, and eleven chosen views are handed in a fixed order to SeekBarPanelBaseBinding. The dirty
 * flag then drives the usual cycle: invalidateAll marks the binding and schedules a rebind,
 * executeBindings clears the mark, and hasPendingBindings reports it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class GeofenceBinding2 extends SeekBarPanelBaseBinding {
  /**
   * Each id's number is its slot in the mapped array, from 1 to 17; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fence_type_container, 1);
    sViewsWithIds.put(R.id.fence_type_lbl, 2);
    sViewsWithIds.put(R.id.radio_options, 3);
    sViewsWithIds.put(R.id.geofence_circle_image, 4);
    sViewsWithIds.put(R.id.geofence_polygon_image, 5);
    sViewsWithIds.put(R.id.seekbar_poly_reset_view, 6);
    sViewsWithIds.put(R.id.seekbar_view, 7);
    sViewsWithIds.put(R.id.set_radius_lbl, 8);
    sViewsWithIds.put(R.id.progress_value, 9);
    sViewsWithIds.put(R.id.seekar_geofence, 10);
    sViewsWithIds.put(R.id.start_threshold, 11);
    sViewsWithIds.put(R.id.end_threshold, 12);
    sViewsWithIds.put(R.id.poly_reset_view, 13);
    sViewsWithIds.put(R.id.poly_draw_info_txt, 14);
    sViewsWithIds.put(R.id.poly_points, 15);
    sViewsWithIds.put(R.id.poly_reset, 16);
    sViewsWithIds.put(R.id.txt_next, 17);
  }

  /**
   * Starts at -1L, so hasPendingBindings reports true until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public GeofenceBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 18 slots: the root plus the 17 ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  // Maps the views only once and hands them on to the base constructor
  private GeofenceBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's parameter order, not slot order. For example,
    // R.id.seekar_geofence maps to 10, so bindings[10] is cast to SeekBar. Slots 1, 2, 3, 6, 8, 11
    // and 12 are mapped but not passed on.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[4], (ImageView) bindings[5], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (ConstraintLayout) bindings[13], (TextView) bindings[9], (SeekBar) bindings[10], (ConstraintLayout) bindings[7], (TextView) bindings[17]);
    // Clears the tag on readLayout once mapping is done.
    readLayout.setTag(null);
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
    // Every id reaches default and returns true, and nothing is kept.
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
