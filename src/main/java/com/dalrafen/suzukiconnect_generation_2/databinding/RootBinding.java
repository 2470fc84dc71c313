/*
 * Abstract base that keeps a root ConstraintLayout and, from one constructor only, a content view.
 * The first constructor gives the superclass intent as the root view and stores contentView. The
 * other two give it contentView as the root view and intent as the component, and leave
 * contentView null.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootBinding extends ViewDataBinding
{
	public final ConstraintLayout rootLayout;

	public View contentView;

	public RootBinding(final View intent, final View contentView, final ConstraintLayout rootLayout, final Object component)
	{
		super(0, intent, component);
		this.rootLayout = rootLayout;
		this.contentView = contentView;
	}

	// The int argument is not used; the binding is always created with 0
	public RootBinding(final Object intent, final View contentView, final ConstraintLayout rootLayout, final int i) {
		super(0, contentView, intent);
		this.rootLayout=rootLayout;
	}


	public RootBinding(final Object intent, final View contentView, final ConstraintLayout rootLayout) {
		super(0, contentView, intent);
		this.rootLayout=rootLayout;
	}

}
