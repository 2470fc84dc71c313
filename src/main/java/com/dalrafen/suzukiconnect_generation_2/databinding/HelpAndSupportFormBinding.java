/*
 * Binds a form layout through a nine-slot array: the root, one included header binding in slot 1,
 * and seven id-mapped views in slots 2 to 8, all passed to SignupFormBinding. The included header
 * is linked to this binding as a contained binding. Invalidation, execution and the pending-work
 * check are each forwarded to the header after this binding handles its own flags. setVariable
 * accepts only variable id 3.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.HelpAndSupportViewModel;

public final class HelpAndSupportFormBinding extends SignupFormBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final android.util.SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  static {
    // Nine slots: the root in slot 0 holds the single include at index 1, whose layout id and name
    // sit at the same position in their arrays.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    final String[] includedLayouts = new String[]{"help_and_support_header_view"};
    sIncludes.setIncludes(0, new int[]{1}, new int[]{R.layout.help_and_support_header_view}, includedLayouts);
    // View ids start at slot 2 because slot 1 is already taken by the include.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.input_fields, 2);
    sViewsWithIds.put(R.id.email_input, 3);
    sViewsWithIds.put(R.id.email_et, 4);
    sViewsWithIds.put(R.id.orderid_input, 5);
    sViewsWithIds.put(R.id.orderid_et, 6);
    sViewsWithIds.put(R.id.edt_comments, 7);
    sViewsWithIds.put(R.id.btn_submit, 8);
  }

  public HelpAndSupportFormBinding(final DataBindingComponent bindingComponent, final View root) {
      // Both maps are passed, so mapBindings fills the include slot and the id slots in one walk
      // of the tree.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private HelpAndSupportFormBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.Button) bindings[8]
        , (android.widget.EditText) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.dalrafen.suzukiconnect_generation_2.databinding.EmptyBinding) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        );
    // Clears the layout tag left on the form container after mapping.
    this.formLayout.setTag(null);
    // Link the included header binding back to this binding
    if (this.inputSection != null) {
      setContainedBinding(this.inputSection);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  /**
   * Empty body, so nothing runs at this hook for this layout.
   */
  @Override
  public final void onBindingReady() {
  }

  @Override
  public final void executeBindings() {
    // Own flags are zeroed under the lock before the header's pass, so a change made during that
    // pass is not lost.
    synchronized(this) {
            dirtyFlags = 0L;
    }
    inputSection.executePendingBindings();
}@Override
  public final boolean hasPendingBindings() {
      // The header is consulted only when this binding's own flags are zero.
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
    if (inputSection.hasPendingBindings()) {
    return true;
    }
      return false;
}@Override
public final void invalidateAll() {
    synchronized(this) {
// Overwrites any pending bits with 0x4 instead of adding to them.
dirtyFlags = 0x4L;
}
    // The header is invalidated before requestRebind, so the scheduled pass finds its work
    // pending.
    inputSection.invalidateAll();requestRebind();

  }
@Override
  public final boolean setVariable(final int localFieldId, final Object viewModel) {
    // Any id other than 3 falls through and returns false.
    boolean result = false;
    // 3 is the id of the view model variable
    if (3 == localFieldId) {
      // The cast throws ClassCastException for a non-null value of another type. A null value
      // passes the cast and still yields true.
      HelpAndSupportViewModel helpAndSupportViewModel = (HelpAndSupportViewModel) viewModel;
      result = true;
    }
    return result;
  }
}
