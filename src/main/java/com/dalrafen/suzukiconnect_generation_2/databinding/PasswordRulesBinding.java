/*
 * Binds a password-rules layout of five text views under a root ConstraintLayout. The constructor
 * fetches the views into a 6-slot array through mapBindings and viewIdMap, then hands the five
 * text views to TextViewsBaseBinding. It then tags the root with this binding and marks it dirty.
 * executeBindings only clears dirtyFlags, and setVariable accepts any id.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class PasswordRulesBinding extends TextViewsBaseBinding
{

	/**
	 * Starts at -1 so every bit reads as dirty until the first invalidateAll call resets it.
	 */
	public long dirtyFlags = -1;

	public PasswordRulesBinding(@androidx.annotation.NonNull final androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull final View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
	}

	private PasswordRulesBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings)
	{
		// The text views are passed in the base constructor's order, not slot order.
		// R.id.pwd_length (slot 1) comes first, then pwd_lower_case (slot 3), pwd_numeric (slot 4)
		// and pwd_special_char (slot 5), and last pwd_upper_case (slot 2).
		super(bindingComponent, root, (TextView)bindings[1], (TextView)bindings[3], (TextView)bindings[4],
				(TextView)bindings[5], (TextView)bindings[2]);

		((ConstraintLayout) bindings[0]).setTag((Object) null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static
	{
		viewIdMap.put(R.id.pwd_length, 1);
		viewIdMap.put(R.id.pwd_upper_case, 2);
		viewIdMap.put(R.id.pwd_lower_case, 3);
		viewIdMap.put(R.id.pwd_numeric, 4);
		viewIdMap.put(R.id.pwd_special_char, 5);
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
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(final int localFieldId, final Object object)
	{
		return true;
	}

}
