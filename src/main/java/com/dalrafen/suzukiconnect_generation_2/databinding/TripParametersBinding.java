/*
 * Holds the views of a trip-parameter layout for subclasses: two radio buttons, two icons, a seek
 * bar, three constraint layouts and five text views, each passed to the constructor and kept in a
 * final field. It adds no variables or binding logic, so the abstract methods of ViewDataBinding
 * are left to subclasses.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TripParametersBinding extends ViewDataBinding {

	public final RadioButton firstRadioButton;

	public final ConstraintLayout rootLayout;

	public final ImageView leftIcon;

	public final ImageView rightIcon;

	public final TextView labelText;

	public final RadioButton secondRadioButton;

	public final TextView firstValueText;

	public final TextView secondValueText;

	public final ConstraintLayout valueLayout;

	public final TextView unitText;

	public final SeekBar seekBar;

	public final ConstraintLayout sliderLayout;

	public final TextView captionText;

	/**
	 * Views are stored as given, with no null or type check, so a subclass must pass them in
	 * exactly this order; swapping the two RadioButton or two adjacent TextView arguments would
	 * still compile but would bind the wrong views.
	 */
	public TripParametersBinding(Object bindingComponent, View root, RadioButton firstRadioButton, ConstraintLayout rootLayout,
			ImageView leftIcon, ImageView rightIcon, TextView labelText, RadioButton secondRadioButton,
			TextView firstValueText, TextView secondValueText, ConstraintLayout valueLayout, TextView unitText,
			SeekBar seekBar, ConstraintLayout sliderLayout, TextView captionText) {

		super(0, root, bindingComponent);

		this.firstRadioButton = firstRadioButton;
		this.rootLayout = rootLayout;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.labelText = labelText;
		this.secondRadioButton = secondRadioButton;
		this.firstValueText = firstValueText;
		this.secondValueText = secondValueText;
		this.valueLayout = valueLayout;
		this.unitText = unitText;
		this.seekBar = seekBar;
		this.sliderLayout = sliderLayout;
		this.captionText = captionText;
	}
}
