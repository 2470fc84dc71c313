package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

/**
 * Binding for a single amenity item whose root is a ConstraintLayout.
 */
public final class AmenityItemBinding extends ViewBindingBase {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  
  /**
   * Initially -1, so hasPendingBindings is true before the first invalidateAll or executeBindings runs.
   */
  public long dirtyFlags = -1L;
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Forces the flags to 1, then calls requestRebind.
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True whenever any bit is set.
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Every variable id is accepted unchecked.
    return true;
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Clears all flags under the lock shared with invalidateAll and hasPendingBindings.
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  public AmenityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: slot 0 for the root plus ids 1 and 2. A higher id needs a larger count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }
  
  // Receives the views mapped from the layout.
  private AmenityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slot 0 is passed. The image and text slots 1 and 2 are mapped but not kept as fields.
    super(root, (ConstraintLayout)bindings[0], bindingComponent);
    ((ConstraintLayout) this.boundView).setTag(null);
    // Makes this binding retrievable from the root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  static {
    // Keep these indices below 3 to fit the array size passed to mapBindings.
    VIEW_IDS.put(R.id.img_amenity, 1);
    VIEW_IDS.put(R.id.tv_amenity, 2);
  }
}
