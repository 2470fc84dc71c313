/*
 * Binds a filter dialog layout that has no expressions. The constructor maps tagged views into a
 * 17-slot array through VIEW_IDS, passes chosen slots to BaseFilterBinding, stores itself on the
 * root and marks itself dirty. The only state is dirtyFlags, guarded by the instance lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it without
 * touching any view.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar.FilterRangeSeekbar;

public final class FilterDialogBinding extends BaseFilterBinding {
  /**
   * Maps each layout view id to its slot in the array that mapBindings fills. Slot 0 is not
   * listed; the constructor reads it as the ConstraintLayout container.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  /**
   * -1 is nonzero, so the binding reads dirty until executeBindings is called.
   */
  public long dirtyFlags = -1L;
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Overwrites any earlier flags with a single bit, then calls requestRebind.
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
    // Accepts any id and value without keeping either, since executeBindings reads nothing.
    return true;
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  public FilterDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 17 is one more than the highest index in VIEW_IDS, 16 for apply_btn. A new view needs a new
    // index and a larger count here.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEW_IDS));
  }
  
  // Receives the views mapped from the layout.
  private FilterDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers follow VIEW_IDS, so bindings[16] is apply_btn, bindings[8] is date_text_from
    // and bindings[13] is km_range_seekbar. Slots 1, 2, 3, 6, 7, 9 and 14 are mapped but not
    // handed on.
    super(bindingComponent, root, (Button)bindings[16], (TextInputEditText)bindings[8], (TextInputEditText)bindings[10], (ImageView)bindings[4], (TextView)bindings[12], (FilterRangeSeekbar)bindings[13], (ConstraintLayout)bindings[0], (TextView)bindings[15], (TextView)bindings[11], (View)bindings[5]);
    // Clears the plain tag. The binding is stored under the separate R.id.dataBinding key next, so
    // the two do not overwrite each other.
    this.filterContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  static {
    VIEW_IDS.put(R.id.main_filter_view, 1);
    VIEW_IDS.put(R.id.layoutFilterCross, 2);
    VIEW_IDS.put(R.id.filter_text, 3);
    VIEW_IDS.put(R.id.imageCross, 4);
    VIEW_IDS.put(R.id.view, 5);
    VIEW_IDS.put(R.id.date_Range_text, 6);
    VIEW_IDS.put(R.id.layout_date_range, 7);
    VIEW_IDS.put(R.id.date_text_from, 8);
    VIEW_IDS.put(R.id.space, 9);
    VIEW_IDS.put(R.id.date_text_to, 10);
    VIEW_IDS.put(R.id.select_alert_type, 11);
    VIEW_IDS.put(R.id.kilometer_range, 12);
    VIEW_IDS.put(R.id.km_range_seekbar, 13);
    VIEW_IDS.put(R.id.button_view, 14);
    VIEW_IDS.put(R.id.reset_filter, 15);
    VIEW_IDS.put(R.id.apply_btn, 16);
  }
}
