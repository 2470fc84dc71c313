package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

/**
 * Concrete binding for a route with start and end markers and their addresses.
 */
public final class RouteLocationBinding extends ChargerHeaderBinding
{
	public long dirtyFlags = -1;

	public RouteLocationBinding(@androidx.annotation.NonNull final androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull final View root)
	{
		// Array size 6: root at 0 and five route views at 1 to 5.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
	}

	private RouteLocationBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings)
	{
		// Index 3 is the separator, 2 the start address (primaryText: the screens put the trip's start
		// there), 5 the end address and 0 the container, in the order the base constructor wants.
		super(root, (View) bindings[3], (TextView) bindings[2],
				(TextView) bindings[5], (ConstraintLayout) bindings[0], bindingComponent);
		// Marker images are only cast, not kept, so the base class holds no reference to them.
		final ImageView endLocation = (ImageView) bindings[4];
		final ImageView startLocation = (ImageView) bindings[1];
		container.setTag((Object) null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static
	{
		viewIdMap.put(R.id.start_location, 1);
		viewIdMap.put(R.id.start_location_address, 2);
		viewIdMap.put(R.id.separator, 3);
		viewIdMap.put(R.id.end_location, 4);
		viewIdMap.put(R.id.end_location_address, 5);
	}

	@Override
	public final void executeBindings()
	{
		synchronized (this)
		{
			dirtyFlags = 0;
		}
	}

	@Override
	public final boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public final void invalidateAll()
	{
		synchronized (this)
		{
			// Marks the binding dirty so the requestRebind call that follows has work to run.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(final int localFieldId, final Object object)
	{
		// Every variable is accepted without a check on its id.
		return true;
	}

}
