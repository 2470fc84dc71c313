package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding2 extends ViewDataBinding {
  public final CoordinatorLayout coordinatorRoot;

  public final EventsBinding content;

  public final SwitcherScreenBinding bottomBar;

  public final AppBarBinding appBar;

  public CoordinatorBinding2(final Object _bindingComponent, final View _root,
      final AppBarBinding appBar,
      final CoordinatorLayout coordinatorRoot, final EventsBinding content,
      final SwitcherScreenBinding bottomBar) {
    // Three observable local fields are declared for this layout.
    super(3, _root, _bindingComponent);
    this.appBar = appBar;
    this.coordinatorRoot = coordinatorRoot;
    this.content = content;
    this.bottomBar = bottomBar;
  }

  /**
   * Subclasses decide what state is re-read when this is called.
   */
  public abstract void refreshState();
}
