/*
 * Abstract holder that keeps the binding of one included HomeBaseBinding layout as a final field,
 * passing 1 rather than 0 to the superclass.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleIncludeBinding extends ViewDataBinding {
  public final HomeBaseBinding includedLayout;

  public SingleIncludeBinding(Object _bindingComponent, View _root, HomeBaseBinding includedLayout) {
    super(1, _root, _bindingComponent);
    this.includedLayout = includedLayout;
  }
}
