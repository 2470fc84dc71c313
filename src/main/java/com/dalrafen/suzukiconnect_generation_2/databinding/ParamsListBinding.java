/*
 * Concrete binding for a layout with a status icon, a title, a dropdown icon and a RecyclerView.
 * mapBindings builds an 8-slot array from the root plus 7 ids, six of those views go to
 * ModuleHolder, and a dirty-flag word tracks pending rebinds that executeBindings simply clears.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ParamsListBinding extends ModuleHolder {
  /**
   * Slots 1 and 6 (guideStart, guideStart2) are mapped but not passed to the superclass.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.guideStart, 1);
    sViewsWithIds.put(R.id.statusIcon, 2);
    sViewsWithIds.put(R.id.warningTitle, 3);
    sViewsWithIds.put(R.id.dropdownIcon, 4);
    sViewsWithIds.put(R.id.paramsLayout, 5);
    sViewsWithIds.put(R.id.guideStart2, 6);
    sViewsWithIds.put(R.id.paramsRecyclerView, 7);
  }

  public long mDirtyFlags = -1L;

  public ParamsListBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ParamsListBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Order matches the ModuleHolder constructor: dropdownIcon (4), root (0), paramsLayout (5),
    // paramsRecyclerView (7), statusIcon (2), warningTitle (3).
    super(bindingComponent, root, ((ImageView) bindings[4]),
        ((ConstraintLayout) bindings[0]), ((ConstraintLayout) bindings[5]),
        ((RecyclerView) bindings[7]), ((ImageView) bindings[2]),
        ((TextView) bindings[3]));
    this.topContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the flag to 1 and requests a rebind; hasPendingBindings stays true until
    // executeBindings resets the flag to 0.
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
