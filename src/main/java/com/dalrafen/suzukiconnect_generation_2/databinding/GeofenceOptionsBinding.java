/*
 * Binds a geofence options panel that offers a circle or polygon choice, a radius seekbar and
 * polygon reset controls. The layout has no expressions. The constructor maps 22 slots through
 * VIEW_IDS, passes thirteen of them to TripParametersBinding, tags the root with itself and calls
 * invalidateAll. Afterwards dirtyFlags, used under the instance lock, is the only state:
 * invalidateAll sets it to 1 and executeBindings sets it to 0.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class GeofenceOptionsBinding extends TripParametersBinding {
  /**
   * Assigned only in the static block, which runs before any constructor can pass it to
   * mapBindings.
   */
  public static final SparseIntArray VIEW_IDS;
  /**
   * Begins as -1, which is nonzero, so hasPendingBindings is true until executeBindings runs.
   */
  public long dirtyFlags = -1L;
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets a single dirty bit before calling requestRebind, whatever the flags held before.
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Accepts any variable and stores nothing, matching the empty executeBindings.
    return true;
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Reset under the same lock that invalidateAll and hasPendingBindings use, so the three never interleave.
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  public GeofenceOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The 22 slots are index 0 for the container plus indices 1 to 21 from VIEW_IDS, the highest
    // being txt_next. Raise the count when adding an index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, VIEW_IDS));
  }
  
  // Receives the views mapped from the layout.
  private GeofenceOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow VIEW_IDS: bindings[5] is circle_geo and bindings[8] is poly_geo (RadioButtons),
    // bindings[14] is seekar_geofence (SeekBar) and bindings[21] is txt_next. A changed index in
    // the static block must be changed here too.
    super(bindingComponent, root, (RadioButton)bindings[5], (ConstraintLayout)bindings[0], (ImageView)bindings[6], (ImageView)bindings[9], (TextView)bindings[18], (RadioButton)bindings[8], (TextView)bindings[19], (TextView)bindings[20], (ConstraintLayout)bindings[17], (TextView)bindings[13], (SeekBar)bindings[14], (ConstraintLayout)bindings[11], (TextView)bindings[21]);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    // The map is published before it is filled, but the whole block finishes during class
    // initialisation, before any instance exists.
    VIEW_IDS = sparseIntArray;
    sparseIntArray.put(R.id.fence_type_container, 1);
    VIEW_IDS.put(R.id.fence_type_lbl, 2);
    VIEW_IDS.put(R.id.radio_options, 3);
    VIEW_IDS.put(R.id.circle_radio, 4);
    VIEW_IDS.put(R.id.circle_geo, 5);
    VIEW_IDS.put(R.id.geofence_circle_image, 6);
    VIEW_IDS.put(R.id.poly_radio, 7);
    VIEW_IDS.put(R.id.poly_geo, 8);
    VIEW_IDS.put(R.id.geofence_polygon_image, 9);
    VIEW_IDS.put(R.id.seekbar_poly_reset_view, 10);
    VIEW_IDS.put(R.id.seekbar_view, 11);
    VIEW_IDS.put(R.id.set_radius_lbl, 12);
    VIEW_IDS.put(R.id.progress_value, 13);
    VIEW_IDS.put(R.id.seekar_geofence, 14);
    VIEW_IDS.put(R.id.start_threshold, 15);
    VIEW_IDS.put(R.id.end_threshold, 16);
    VIEW_IDS.put(R.id.poly_reset_view, 17);
    VIEW_IDS.put(R.id.poly_draw_info_txt, 18);
    VIEW_IDS.put(R.id.poly_points, 19);
    VIEW_IDS.put(R.id.poly_reset, 20);
    VIEW_IDS.put(R.id.txt_next, 21);
  }
}
