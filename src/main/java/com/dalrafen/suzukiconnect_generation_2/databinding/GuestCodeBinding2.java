/*
 * Binds the guest-code sign-in screen to GuestCodeBinding: an OTP edit text with its input layout,
 * a proceed button, and two included layouts, one for a back button and one for a welcome header.
 * The constructor fills 14 slots with mapBindings, keeps the seven guidelines only as casts, links
 * both included bindings as contained and invalidates all. The one value stored is a
 * GuestCodeRequest, set through setGuestCodeRequest or setVariable id 1; executeBindings,
 * hasPendingBindings and invalidateAll each cover this binding and both included ones.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.GuestCodeRequest;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.GuestCodeViewModel;

public final class GuestCodeBinding2 extends GuestCodeBinding {
  /**
   * Slot 0's included layout_back_button goes to slot 3 and slot 1's welcome_header_view to slot
   * 2, so the two bindings sit below the id-mapped views that start at slot 4.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

  public static final SparseIntArray VIEWS_WITH_IDS;

  public long dirtyFlags;

  static {
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
    INCLUDED_LAYOUTS = includedLayouts;
    includedLayouts.setIncludes(0, new int[] { 3 }, new int[] { R.layout.layout_back_button }, new String[] { "layout_back_button" });
    includedLayouts.setIncludes(1, new int[] { 2 }, new int[] { R.layout.welcome_header_view }, new String[] { "welcome_header_view" });
    SparseIntArray sparseIntArray = new SparseIntArray();
    VIEWS_WITH_IDS = sparseIntArray;
    sparseIntArray.put(R.id.guest_code_input, 4);
    sparseIntArray.put(R.id.guest_code_et, 5);
    sparseIntArray.put(R.id.proceed_btn, 6);
    sparseIntArray.put(R.id.mobile_top_guideline, 7);
    sparseIntArray.put(R.id.proceed_btn_guideline, 8);
    sparseIntArray.put(R.id.back_top_guideline, 9);
    sparseIntArray.put(R.id.back_start_guideline, 10);
    sparseIntArray.put(R.id.main_top_guideline, 11);
    sparseIntArray.put(R.id.main_start_guideline, 12);
    sparseIntArray.put(R.id.main_end_guideline, 13);
  }

  public GuestCodeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
  }

  private GuestCodeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (layout_back_button) is passed as the ConstraintLayoutBinding2 and slot 2
    // (welcome_header_view) as the LoaderBinding; slot 5 is the CustomOtpEditText and slot 4 its
    // TextInputLayout.
    super(bindingComponent, root, (ConstraintLayoutBinding2)bindings[3], (ConstraintLayout)bindings[1], (CustomOtpEditText)bindings[5], (TextInputLayout)bindings[4], (Button)bindings[6], (LoaderBinding)bindings[2]);
    this.dirtyFlags = -1L;
    // Guidelines that the binding does not hold on to.
    Guideline guideline1 = (Guideline)bindings[10];
    Guideline guideline2 = (Guideline)bindings[9];
    Guideline guideline3 = (Guideline)bindings[13];
    Guideline guideline4 = (Guideline)bindings[12];
    Guideline guideline5 = (Guideline)bindings[11];
    Guideline guideline6 = (Guideline)bindings[7];
    Guideline guideline7 = (Guideline)bindings[8];
    ViewDataBinding viewDataBinding = this.includedLayout;
    if (viewDataBinding != null)
      setContainedBinding(viewDataBinding); 
    this.rootLayout.setTag(null);
    ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
    constraintLayout.setTag(null);
    viewDataBinding = this.loader;
    if (viewDataBinding != null)
      setContainedBinding(viewDataBinding); 
    root.setTag(R.id.dataBinding, this);
    // invalidateAll replaces the -1 set above and also invalidates both included bindings, so all
    // three are pending before the first rebind.
    invalidateAll();
  }

  @Override
  public final void setGuestCodeRequest(GuestCodeRequest request) {
    // Only stores the request: no dirty bit is set and no rebind is requested, unlike
    // invalidateAll.
    this.mGuestCodeRequest = request;
  }

  @Override
  public final void clearInputs() {}

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    // Included bindings must be cleared along with this one, or hasPendingBindings would keep returning true.
    this.loader.executePendingBindings();
    this.includedLayout.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.loader.hasPendingBindings())
      return true; 
    if (this.includedLayout.hasPendingBindings())
      return true; 
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets only bit 16, so any prior state is replaced, then invalidates both included bindings
      // before asking for a rebind.
      this.dirtyFlags = 16L;
    } 
    this.loader.invalidateAll();
    this.includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Starts as handled and drops to false only for an id other than 1 or 3; id 1 stores the
    // request as setGuestCodeRequest does, id 3 casts a GuestCodeViewModel and keeps nothing,
    // throwing ClassCastException on another type.
    boolean handled = true;
    if (1 == variableId) {
      this.mGuestCodeRequest = (GuestCodeRequest)(Object)variable;
    } else if (3 == variableId) {
      GuestCodeViewModel viewModel = (GuestCodeViewModel)variable;
    } else {
      handled = false;
    } 
    return handled;
  }
}
