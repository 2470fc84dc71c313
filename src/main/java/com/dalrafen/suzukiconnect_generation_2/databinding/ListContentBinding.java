/*
 * Holds a ConstraintLayout and a RecyclerView as final fields that a subclass fills once through
 * the constructor, passing 0, the root and the binding component to the parent.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

public abstract class ListContentBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public ListContentBinding(View _root,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView, Object _bindingComponent) {
    super(0, _root, _bindingComponent);
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
  }
}
