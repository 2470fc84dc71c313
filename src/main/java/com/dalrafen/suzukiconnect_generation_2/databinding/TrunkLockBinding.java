/*
 * Concrete binding for a trunk and door lock layout. mapBindings fills an 8-slot array from the
 * root and 7 ids, five of those views go to ListItemBinding, and a dirty-flag word marks whether a
 * rebind is pending.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TrunkLockBinding extends ListItemBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_trunk_heading, 1);
    sViewsWithIds.put(R.id.tv_all_doors, 2);
    sViewsWithIds.put(R.id.lock_car_all_doors, 3);
    sViewsWithIds.put(R.id.view_saperator, 4);
    sViewsWithIds.put(R.id.tv_trunk_only, 5);
    sViewsWithIds.put(R.id.lock_cancel_trunk_only, 6);
    sViewsWithIds.put(R.id.closeTrunk, 7);
  }

  /**
   * Starts at -1L so a pending rebind is reported from construction; invalidateAll sets it to 1
   * and executeBindings sets it to 0.
   */
  public long mDirtyFlags = -1L;

  public TrunkLockBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private TrunkLockBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Passes closeTrunk (7), lock_cancel_trunk_only (6), lock_car_all_doors (3), the root (0) and
    // view_saperator (4); slots 1, 2 and 5 are mapped but not passed on.
    super(bindingComponent, root, ((ImageView) bindings[7]),
        ((TextView) bindings[6]), ((TextView) bindings[3]), ((ConstraintLayout) bindings[0]),
        ((View) bindings[4]));
    this.itemContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
}

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    return true;
  }

}
