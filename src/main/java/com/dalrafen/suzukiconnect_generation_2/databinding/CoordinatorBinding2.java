/*
 * Abstract binding that exposes a CoordinatorLayout and three nested bindings for one screen, all
 * stored once in the constructor as final fields; concrete subclasses must also supply
 * refreshState.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding2 extends ViewDataBinding {
  public final CoordinatorLayout coordinatorRoot;

  public final EventsBinding search;

  public final SwitcherScreenBinding bottomBar;

  public final AppBarBinding includeGpsView;

  public CoordinatorBinding2(final Object _bindingComponent, final View _root,
      final AppBarBinding includeGpsView,
      final CoordinatorLayout coordinatorRoot, final EventsBinding search,
      final SwitcherScreenBinding bottomBar) {
    super(3, _root, _bindingComponent);
    this.includeGpsView = includeGpsView;
    this.coordinatorRoot = coordinatorRoot;
    this.search = search;
    this.bottomBar = bottomBar;
  }

  /**
   * Each concrete subclass decides what refreshing means; this class gives no default.
   */
  public abstract void refreshState();
}
