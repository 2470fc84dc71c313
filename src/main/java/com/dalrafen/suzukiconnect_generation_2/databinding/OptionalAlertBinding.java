/*
 * Binds an alert layout whose root ConstraintLayout holds an image and a text view. The
 * constructor gathers the views with mapBindings and viewIdMap, tags the root view with this
 * binding and marks it dirty. invalidateAll sets dirtyFlags and requests a rebind, executeBindings
 * clears it without touching any view, and hasPendingBindings reports whether dirtyFlags is
 * non-zero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.InviteGuestUserViewModel;

public final class OptionalAlertBinding extends RootLayoutBaseBinding
{
	public long dirtyFlags = -1;

	public OptionalAlertBinding(@androidx.annotation.NonNull final androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull final View root)
	{
		// mapBindings fills a 3-slot array: slot 0 holds the root layout, and each view whose id
		// is in viewIdMap goes to its mapped slot. The count of 3 must therefore exceed the
		// largest mapped index, which is 2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
	}

	private OptionalAlertBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings)
	{
		super(root, (ConstraintLayout) bindings[0], bindingComponent);
		final ImageView optionalAlertIv = (ImageView) bindings[1];
		final TextView optionalAlertTv = (TextView) bindings[2];
		rootLayout.setTag((Object) null);
		// Tagging the root view with R.id.dataBinding lets DataBindingUtil.getBinding find this
		// binding again from the view.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static
	{
		viewIdMap.put(R.id.optional_alert_iv, 1);
		viewIdMap.put(R.id.optional_alert_tv, 2);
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
			// Sets bit 2 dirty rather than 1, so hasPendingBindings reports pending work until executeBindings clears it.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(final int localFieldId, final Object object)
	{
		// Variable id 2 is the view model; it is accepted without further binding work
		if (2 == localFieldId)
		{
			// A null object passes the cast and the call returns true. A non-null object that is
			// not an InviteGuestUserViewModel throws ClassCastException.
			final InviteGuestUserViewModel viewModel = (InviteGuestUserViewModel) object;
			return true;
		}
		return false;
	}

}
