/*
 * Binds a map screen: mapBindings fills four slots (root layout, MapView, logo, guideline) and
 * MapBinding keeps three of them. No variable is stored, so executeBindings just zeroes dirtyFlags
 * and hasPendingBindings reports whether it is nonzero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.evtetro.sdk.maps.MapView;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationFragmentViewModel;

public final class MapViewBinding extends MapBinding {
  public static final SparseIntArray VIEWS_WITH_IDS;

  public long dirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    VIEWS_WITH_IDS = sparseIntArray;
    sparseIntArray.put(R.id.map_view, 1);
    sparseIntArray.put(R.id.evtetroLogo, 2);
    sparseIntArray.put(R.id.map_bottom_guideline, 3);
  }

  public MapViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
  }

  private MapViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is the guideline, 1 the MapView and 0 the root ConstraintLayout, passed in that
    // order.
    super(bindingComponent, root, (Guideline)bindings[3], (MapView)bindings[1], (ConstraintLayout)bindings[0]);
    this.dirtyFlags = -1L;
    // Logo view that the binding does not hold on to.
    ImageView logoView = (ImageView)bindings[2];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // -1 is only a start value; invalidateAll sets the flags to 2 and asks for a rebind.
    invalidateAll();
  }

  @Override
  public final void refreshViews() {}

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return (this.dirtyFlags != 0L);
    } 
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    } 
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean handled;
    // Id 3 takes a SearchVehicleLocationFragmentViewModel, cast and not kept; another type under
    // id 3 throws ClassCastException, and every other id returns false.
    if (3 == variableId) {
      SearchVehicleLocationFragmentViewModel viewModel = (SearchVehicleLocationFragmentViewModel)variable;
      handled = true;
    } else {
      handled = false;
    } 
    return handled;
  }
}
