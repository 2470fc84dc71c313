/*
 * Joins two included bindings, an EventsBinding as header and a DualCardBinding as footer, so
 * callers reach each included layout's views through its own binding. Subclasses implement
 * runBindings.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PairBinding extends ViewDataBinding {
  @NonNull
  public final EventsBinding headerBinding;

  @NonNull
  public final DualCardBinding footerBinding;

  public PairBinding(Object _bindingComponent, View _root, EventsBinding headerBinding,
      DualCardBinding footerBinding) {
    super(2, _root, _bindingComponent);
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
  }

  public abstract void runBindings();
}
