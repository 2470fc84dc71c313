/*
 * Binds the set-password screen to ButtonLayoutBinding: mapBindings fills eleven slots, two of
 * them with included bindings for a header and a password-condition layout, which the constructor
 * links as contained bindings. executeBindings, hasPendingBindings and invalidateAll each act on
 * this binding's own dirtyFlags and then on both included bindings, so a rebind covers all three.
 * setVariable accepts only id 3.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.SetPasswordViewModel;

public final class SetPasswordBinding extends ButtonLayoutBinding {
  /**
   * Slot 0, the root, holds two included layouts whose bindings land in slots 2 and 3; the count
   * of 11 must match mapBindings below.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

  public static final SparseIntArray VIEWS_WITH_IDS;

  public long dirtyFlags;

  static {
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
    INCLUDED_LAYOUTS = includedLayouts;
    includedLayouts.setIncludes(0, new int[] { 2, 3 }, new int[] { R.layout.welcome_header_view, R.layout.layout_password_condition }, new String[] { "welcome_header_view", "layout_password_condition" });
    SparseIntArray sparseIntArray = new SparseIntArray();
    VIEWS_WITH_IDS = sparseIntArray;
    sparseIntArray.put(R.id.set_pwd_layout, 1);
    sparseIntArray.put(R.id.set_pwd_btn, 4);
    sparseIntArray.put(R.id.main_top_guideline, 5);
    sparseIntArray.put(R.id.conditions_top_guideline, 6);
    sparseIntArray.put(R.id.conditions_bottom_guideline, 7);
    sparseIntArray.put(R.id.pwd_top_guideline, 8);
    sparseIntArray.put(R.id.pwd_bottom_guideline, 9);
    sparseIntArray.put(R.id.done_bottom_guideline, 10);
  }

  public SetPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
  }

  private SetPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root ConstraintLayout, 3 the layout_password_condition binding as
    // TextViewsBaseBinding, 4 the set_pwd_btn Button, 1 set_pwd_layout as a plain View, and 2 the
    // welcome_header_view binding as LoaderBinding.
    super(bindingComponent, root, (ConstraintLayout)bindings[0], (TextViewsBaseBinding)bindings[3], (Button)bindings[4], (View)bindings[1], (LoaderBinding)bindings[2]);
    this.dirtyFlags = -1L;
    // Guidelines that the binding does not hold on to.
    Guideline guideline = (Guideline)bindings[7];
    // Each cast still throws ClassCastException if the view at that id is not a Guideline.
    guideline = (Guideline)bindings[6];
    guideline = (Guideline)bindings[10];
    guideline = (Guideline)bindings[5];
    guideline = (Guideline)bindings[9];
    guideline = (Guideline)bindings[8];
    this.rootLayout.setTag(null);
    ViewDataBinding viewDataBinding = this.textViews;
    if (viewDataBinding != null)
      setContainedBinding(viewDataBinding); 
    viewDataBinding = this.loader;
    if (viewDataBinding != null)
      setContainedBinding(viewDataBinding); 
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void refreshViews() {}

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    // Both included bindings are cleared as well, otherwise hasPendingBindings would stay true.
    this.loader.executePendingBindings();
    this.textViews.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.loader.hasPendingBindings())
      return true; 
    if (this.textViews.hasPendingBindings())
      return true; 
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets only bit 8, replacing any other bits, before invalidating both included bindings and
      // requesting one rebind.
      this.dirtyFlags = 8L;
    } 
    this.loader.invalidateAll();
    this.textViews.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean handled;
    // Id 3 takes a SetPasswordViewModel, cast and not kept; another type under id 3 throws
    // ClassCastException and other ids return false.
    if (3 == variableId) {
      SetPasswordViewModel viewModel = (SetPasswordViewModel)variable;
      handled = true;
    } else {
      handled = false;
    } 
    return handled;
  }
}
