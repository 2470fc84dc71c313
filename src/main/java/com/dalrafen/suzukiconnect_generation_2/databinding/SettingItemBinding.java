/*
 * Binds a layout whose root ConstraintLayout holds an image and two text views. The constructor
 * collects them into a 4-slot array via mapBindings and viewIdMap and passes the root layout to
 * RootLayoutBinding. It then tags the root view with this binding and calls invalidateAll, which
 * requests a rebind. executeBindings only resets dirtyFlags to 0, so it sets no view content.
 * hasPendingBindings stays true while dirtyFlags is non-zero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel;

public final class SettingItemBinding extends RootLayoutBinding
{
	public long dirtyFlags = -1;

	public SettingItemBinding(@androidx.annotation.NonNull final androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull final View root)
	{
		// The slot count must exceed the largest index in viewIdMap, which is 3 for
		// R.id.setting_subtitle_tv; slot 0 holds the root layout.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
	}

	private SettingItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings)
	{
		super(bindingComponent, root, (ConstraintLayout) bindings[0]);
		final ImageView settingIv = (ImageView) bindings[1];
		final TextView settingSubtitleTv = (TextView) bindings[3];
		final TextView settingTitleTv = (TextView) bindings[2];
		constraintLayout.setTag((Object) null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static
	{
		viewIdMap.put(R.id.setting_iv, 1);
		viewIdMap.put(R.id.setting_title_tv, 2);
		viewIdMap.put(R.id.setting_subtitle_tv, 3);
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
			// Value 2 marks the row as needing a rebind; executeBindings sets it back to 0.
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
			// A null object is accepted and the call returns true. A non-null object that is not a
			// SettingsViewModel throws ClassCastException.
			final SettingsViewModel viewModel = (SettingsViewModel) object;
			return true;
		}
		return false;
	}

}
