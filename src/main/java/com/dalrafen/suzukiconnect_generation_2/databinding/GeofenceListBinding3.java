/*
 * Binds a layout of eleven id-mapped views plus its root, passing them to CardListBinding in the
 * order that constructor expects. It declares no variables and evaluates no expressions. The dirty
 * flags only track whether a rebind pass is pending, and executeBindings just clears them.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class GeofenceListBinding3 extends CardListBinding {
  public static final android.util.SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  static {
    // Each entry maps a view id to a slot, and slot 0 is left for the root. The ids therefore fill
    // slots 1 to 11, which is why mapBindings is asked for 12 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.dragBarViewLayout, 1);
    sViewsWithIds.put(R.id.drag_bar_view, 2);
    sViewsWithIds.put(R.id.drag_bar, 3);
    sViewsWithIds.put(R.id.geofence_title_lbl, 4);
    sViewsWithIds.put(R.id.geofence_limit_message, 5);
    sViewsWithIds.put(R.id.img_cancel_geofence_list, 6);
    sViewsWithIds.put(R.id.rcw_geofences, 7);
    sViewsWithIds.put(R.id.add_geofence_view, 8);
    sViewsWithIds.put(R.id.deleteGeofenceToAddNew, 9);
    sViewsWithIds.put(R.id.left_guideline, 10);
    sViewsWithIds.put(R.id.right_guideline, 11);
  }

  public GeofenceListBinding3(final DataBindingComponent bindingComponent, final View root) {
      // No includes are passed, so every slot is filled from the id map or is the root.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private GeofenceListBinding3(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The super constructor takes its views in its own order, not slot order: slot 8 comes first
    // and the root slot 0 is the eighth argument. Swapping two same-typed casts would still
    // compile but would attach the wrong views.
    super(bindingComponent, root
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        );
    // Clears the layout tag left on this view after mapping, so the tag does not stay on the live
    // view.
    this.readMoreLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
            // Clearing the flags is the whole pass, since this binding has no expressions to
            // evaluate.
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
// Only bit 0 is used here, so the constructor's call leaves 0x1 pending until the first
// executeBindings sets it to zero.
dirtyFlags = 0x1L;
}
      requestRebind();

  }
@Override
  public final boolean setVariable(final int localFieldId, final Object viewModel) {
    // Reports success for any id without storing anything.
    boolean result = true;
    return result;
  }
}
