/*
 * Binds a filter dialog layout that has no data variables. The public constructor maps the views
 * into seventeen slots, and the private one passes the root and one inner view to
 * SimpleLayoutBaseBinding. After that, mDirtyFlags only records whether a rebind is pending:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reads it under the same lock.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class FilterDialogBinding2 extends SimpleLayoutBaseBinding {
  /**
   * Gives each view id its slot in the array that mapBindings returns, so R.id.apply_btn lands in
   * slot 16; slot 0 is kept for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layoutFilterCross, 1);
    sViewsWithIds.put(R.id.filter_text, 2);
    sViewsWithIds.put(R.id.imageCross, 3);
    sViewsWithIds.put(R.id.view, 4);
    sViewsWithIds.put(R.id.date_Range_text, 5);
    sViewsWithIds.put(R.id.layout_date_range, 6);
    sViewsWithIds.put(R.id.date_text_from, 7);
    sViewsWithIds.put(R.id.space, 8);
    sViewsWithIds.put(R.id.date_text_to, 9);
    sViewsWithIds.put(R.id.select_charger_type, 10);
    sViewsWithIds.put(R.id.charger_type_rg, 11);
    sViewsWithIds.put(R.id.both_rb, 12);
    sViewsWithIds.put(R.id.fast_rb, 13);
    sViewsWithIds.put(R.id.slow_rb, 14);
    sViewsWithIds.put(R.id.reset_filter, 15);
    sViewsWithIds.put(R.id.apply_btn, 16);
  }

  /**
   * -1L has every bit set, so hasPendingBindings is already true before the constructor reaches
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public FilterDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The size 17 is the root in slot 0 plus the 16 ids in the table; a view missing from the tree
    // leaves its slot null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  // Maps the views only once and hands them on to the base constructor
  private FilterDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 holds the view with id R.id.view, following the table above.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (View) bindings[4]);
    startLayout.setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets it be looked up from that view
    // later. invalidateAll comes last so that the rebind is requested only after every field is
    // set.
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
    // With no cases, every variableId falls to default and returns true, and the value is never
    // stored.
    switch (variableId) {
        default:
        return true;
    }
  }

  @Override
  public final void executeBindings() {
    // Clearing the flags means hasPendingBindings reports nothing pending until the next invalidateAll call.
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
