/*
 * Adds no view fields; it only forwards the binding component and root to ViewDataBinding, with 0
 * as the first argument.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding {
  public SimpleBinding(Object component, View root) {
    super(0, root, component);
  }
}
