/*
 * Binds a speedometer layout containing a tube speedometer, a ray speedometer and speed text
 * views. The constructor maps the root and the nine views listed in viewIdMap into a 10-slot array
 * and passes six of them to SpeedometerBinding. It then tags the root view with this binding and
 * calls invalidateAll. executeBindings resets dirtyFlags to 0 without changing any view, and
 * setVariable accepts any id.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.speedometer.RaySpeedometer;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.speedometer.TubeSpeedometer;

public final class SpeedometerBinding2 extends SpeedometerBinding
{
	public long dirtyFlags = -1;

	public SpeedometerBinding2(androidx.databinding.DataBindingComponent bindingComponent,
	                           @androidx.annotation.NonNull View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
				null,
				viewIdMap));
	}

	/**
	 * The static block fills this map at class initialisation, so it is complete before the first
	 * constructor call, even though it is declared after that constructor.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static
	{
		viewIdMap.put(R.id.speedometer_view, 1);
		viewIdMap.put(R.id.outer_ring, 2);
		viewIdMap.put(R.id.speedometer, 3);
		viewIdMap.put(R.id.raySpeedometer, 4);
		viewIdMap.put(R.id.speed_details_view, 5);
		viewIdMap.put(R.id.speed, 6);
		viewIdMap.put(R.id.speed_unit, 7);
		viewIdMap.put(R.id.speed_average, 8);
		viewIdMap.put(R.id.tvAverageSpeed, 9);
	}

	private SpeedometerBinding2(androidx.databinding.DataBindingComponent bindingComponent,
	                           View root, Object[] bindings)
	{
		// Arguments follow the base constructor's parameter order, not slot order. For example,
		// R.id.speed maps to slot 6 and is passed as the third view, after the root layout from
		// slot 0 and the RaySpeedometer from slot 4. R.id.speedometer_view (slot 1) comes second
		// to last.
		super(bindingComponent, root, (ConstraintLayout) bindings[0],
				(RaySpeedometer) bindings[4], (TextView) bindings[6],
				(TubeSpeedometer) bindings[3], (ConstraintLayout) bindings[1],
				(TextView) bindings[9]);
		AppCompatImageView outerRing = (AppCompatImageView) bindings[2];
		ConstraintLayout speedDetailsView = (ConstraintLayout) bindings[5];
		TextView speedUnit = (TextView) bindings[7];
		TextView speed_average = (TextView) bindings[8];
		rayLayout.setTag((Object) null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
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
