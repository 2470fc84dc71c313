/*
 * Holds the views of one trip statistics row and offers a factory that inflates a layout through
 * the data binding library. The constructor keeps three plain views, a constraint layout and three
 * text views in final fields, and inflate returns whatever binding the library builds for
 * layout_rate_card_item.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class TripStatsItemBinding extends ViewDataBinding {

	public static final int DEFAULT_INDEX = 0;

	public final View backgroundView;

	public final ConstraintLayout contentLayout;

	public final View divider;

	public final View indicator;

	public final TextView titleText;

	public final TextView valueText;

	public final TextView unitText;

	public TripStatsItemBinding(Object bindingComponent, View root, View backgroundView, ConstraintLayout contentLayout, View divider, View indicator,
			TextView titleText, TextView valueText, TextView unitText) {

		super(0, root, bindingComponent);

		this.backgroundView = backgroundView;
		this.contentLayout = contentLayout;
		this.divider = divider;
		this.indicator = indicator;
		this.titleText = titleText;
		this.valueText = valueText;
		this.unitText = unitText;
	}

    public static TripStatsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate is generic, so its result is cast to TripStatsItemBinding here
        // and a layout bound to another class throws ClassCastException; with attachToParent true,
        // the inflated root is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.layout_rate_card_item, parent, attachToParent);
    }
}
