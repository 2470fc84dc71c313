/*
 * Concrete binding for a geofence form. mapBindings fills a 17-slot array from the root and 16
 * mapped ids, nine of those views go to SettingsFormBinding, and a single dirty-flag word records
 * whether a rebind is pending. The constructor calls invalidateAll last, which marks the flag and
 * requests a rebind. executeBindings only clears the flag because nothing is bound to variables.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class GeofenceCreateBinding3 extends SettingsFormBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_top, 1);
    sViewsWithIds.put(R.id.notify_at_view, 2);
    sViewsWithIds.put(R.id.notify_me_lbl, 3);
    sViewsWithIds.put(R.id.entry, 4);
    sViewsWithIds.put(R.id.exit, 5);
    sViewsWithIds.put(R.id.separator, 6);
    sViewsWithIds.put(R.id.alert_btw_view, 7);
    sViewsWithIds.put(R.id.alert_btw_lbl, 8);
    sViewsWithIds.put(R.id.start_time, 9);
    sViewsWithIds.put(R.id.to_lbl, 10);
    sViewsWithIds.put(R.id.end_time, 11);
    sViewsWithIds.put(R.id.edt_geofence_name, 12);
    sViewsWithIds.put(R.id.geofence_name, 13);
    sViewsWithIds.put(R.id.bottom_btn_lyt, 14);
    sViewsWithIds.put(R.id.txt_prev, 15);
    sViewsWithIds.put(R.id.btn_create_geofence, 16);
  }

  /**
   * -1L sets every bit; invalidateAll narrows it to 1 and executeBindings to 0, and 0 is the only
   * value for which hasPendingBindings returns false.
   */
  public long mDirtyFlags = -1L;

  public GeofenceCreateBinding3(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private GeofenceCreateBinding3(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Arguments follow the superclass constructor, not slot order: 16 is btn_create_geofence, 11
    // end_time, 4 and 5 the entry and exit checkboxes, 13 geofence_name, 0 the root, 6 separator,
    // 9 start_time and 15 txt_prev.
    super(bindingComponent, root, ((TextView) bindings[16]),
        ((EditText) bindings[11]), ((CheckBox) bindings[4]), ((CheckBox) bindings[5]),
        ((TextInputEditText) bindings[13]), ((ConstraintLayout) bindings[0]),
        ((View) bindings[6]), ((EditText) bindings[9]), ((TextView) bindings[15]));
    // Clears the layout tag on formContainer, a superclass field, before the binding registers
    // itself on the root.
    this.formContainer.setTag(null);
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
