/*
 * Binds a layout whose ConstraintLayout root holds one WebView found by id, and passes that
 * WebView on to WebViewBinding. The public constructor gets a two-slot array from mapBindings:
 * slot 0 for the root and slot 1 for R.id.webViewPayment. The private constructor clears the
 * root's tag, tags the root with this binding and calls invalidateAll. Dirty state is mDirtyFlags,
 * guarded by synchronized(this).
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment.ParkingPaymentViewModel;

public final class WebPaymentBinding extends WebViewBinding {
  /**
   * Filled by the static block below, which runs before any constructor passes this table to
   * mapBindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1, with every bit set, so the binding counts as dirty before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  static{
    sViewsWithIds.put(R.id.webViewPayment, 1);
  }

  public WebPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private WebPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (WebView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with the single bit 0x2 before calling requestRebind.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only variable id 3 is accepted: a value that is neither null nor a ParkingPaymentViewModel
    // throws ClassCastException here, and any other id returns false.
    if (3 == variableId) {
      ParkingPaymentViewModel viewModel = (ParkingPaymentViewModel) variable;
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel() {
  }
}
