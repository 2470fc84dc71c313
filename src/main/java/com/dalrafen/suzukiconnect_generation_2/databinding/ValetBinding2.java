/*
 * Concrete binding for a valet layout. mapBindings fills a 7-slot array from the root and 6 ids,
 * all six mapped views go to CarInfoLayoutBinding, and a dirty-flag word tracks pending rebinds.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ValetBinding2 extends CarInfoLayoutBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_valet_main, 1);
    sViewsWithIds.put(R.id.valet_active_button, 2);
    sViewsWithIds.put(R.id.valet_indicator, 3);
    sViewsWithIds.put(R.id.imageValetAlert, 4);
    sViewsWithIds.put(R.id.layout_valet_timer, 5);
    sViewsWithIds.put(R.id.textValetTimer, 6);
  }

  public long mDirtyFlags = -1L;

  public ValetBinding2(final DataBindingComponent bindingComponent, final View root) {
    // 7 is the 6 entries of sViewsWithIds plus slot 0 for the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ValetBinding2(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Passes imageValetAlert (4), layout_valet_main (1), layout_valet_timer (5), textValetTimer
    // (6), valet_active_button (2) and valet_indicator (3); the root in slot 0 is not passed.
    super(bindingComponent, root, ((ImageView) bindings[4]),
        ((ConstraintLayout) bindings[1]), ((RelativeLayout) bindings[5]),
        ((TextView) bindings[6]), ((ConstraintLayout) bindings[2]),
        ((ImageView) bindings[3]));
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding on the root under R.id.dataBinding after slot 0's tag is cleared.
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
