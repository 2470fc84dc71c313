/*
 * Wraps one content view beside the root. Both constructors store contentView the same way and
 * make the same super call with 0 first.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
  @NonNull
  public final View contentView;

  public SingleViewBinding(Object _bindingComponent, View _root, View contentView) {
    super(0, _root, _bindingComponent);
    this.contentView = contentView;
  }

  public SingleViewBinding(Object _bindingComponent, View _root, View contentView, int variant) {
    super(0, _root, _bindingComponent);
    this.contentView = contentView;
  }
}
