/*
 * Holds final references to a list item's separator, icon, nested RecyclerView, container and
 * label, each assigned once from the constructor's arguments in the same order as they are
 * declared.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemBinding extends ViewDataBinding {
    public final View separator;
    public final ImageView icon;
    public final RecyclerView list;
    public final ConstraintLayout container;
    public final TextView label;

  /**
   * Callers pass the binding component first and the root view second.
   */
  public RecyclerItemBinding(Object _bindingComponent, View _root,
    View separator, ImageView icon, RecyclerView list, ConstraintLayout container, TextView label
  ) {
    super(0, _root, _bindingComponent);
    this.separator = separator;
    this.icon = icon;
    this.list = list;
    this.container = container;
    this.label = label;
  }
}
