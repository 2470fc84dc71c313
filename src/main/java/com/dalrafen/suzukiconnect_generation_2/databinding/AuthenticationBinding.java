/*
 * Wires a screen whose root layout includes two child layouts, so that one rebind of the parent
 * also refreshes both children. mapBindings fills a three-slot array, and the two included
 * bindings from it are passed to the IncludedBindings constructor. invalidateAll, executeBindings
 * and hasPendingBindings each act on this binding's own dirty flags and then forward to the two
 * included bindings. The own flags only record that a pass is due, because this class updates no
 * views itself.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class AuthenticationBinding extends IncludedBindings {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public long dirtyFlags = -1L;

  static {
    // Three slots in all: slot 0 is the root ConstraintLayout that holds the includes, and slots 1
    // and 2 take the two included bindings, matched by position across the index, layout-id and
    // name arrays.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    final String[] includedLayouts = new String[]{"enter_authentication_code", "active_smart_watch_devices"};
    sIncludes.setIncludes(0, new int[]{1, 2}, new int[]{R.layout.enter_authentication_code, R.layout.active_smart_watch_devices}, includedLayouts);
  }

  public AuthenticationBinding(final DataBindingComponent bindingComponent, final View root) {
      // mapBindings walks the inflated tree once using sIncludes, and the private constructor then
      // reads the resulting array by slot index.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
  }
  private AuthenticationBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root
        , (com.dalrafen.suzukiconnect_generation_2.databinding.ActiveDeviceBindingBase) bindings[2]
        , (com.dalrafen.suzukiconnect_generation_2.databinding.OtpVerificationBinding2) bindings[1]
        );
    // Link the included bindings back to this binding
    if (this.contentBinding != null) {
      setContainedBinding(this.contentBinding);
    }
    if (this.toolbarBinding != null) {
      setContainedBinding(this.toolbarBinding);
    }
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets the data binding utilities find the binding again
    // from the view.
    root.setTag(R.id.dataBinding, this);
    // Replaces the initial -1 with 0x4 and invalidates both children, so the first frame runs a
    // full pass.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Flags are cleared under the lock before the children run, so an invalidation that arrives
    // during their pass leaves a nonzero value behind and schedules another pass.
    synchronized(this) {
            dirtyFlags = 0L;
    }
    toolbarBinding.executePendingBindings();
    contentBinding.executePendingBindings();
}@Override
  public final boolean hasPendingBindings() {
      // Own flags are checked first, and the children are asked only when those flags are zero,
      // stopping at the first child that reports work.
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
    if (toolbarBinding.hasPendingBindings()) {
    return true;
    }
    if (contentBinding.hasPendingBindings()) {
    return true;
    }
      return false;
}@Override
public final void invalidateAll() {
    synchronized(this) {
// Assigns instead of OR-ing, so any bits already pending are replaced by this single bit.
dirtyFlags = 0x4L;
}
    toolbarBinding.invalidateAll();
    // Children are invalidated before requestRebind, so the scheduled pass finds their work
    // pending and runs it through executeBindings.
    contentBinding.invalidateAll();requestRebind();

  }
@Override
  public final boolean setVariable(final int localFieldId, final Object viewModel) {
    // Accepts every variable id and ignores the value, so callers always get true.
    boolean result = true;
    return result;
  }
}
