/*
 * Holds final references to the label, value and unit text views of a loader layout, each assigned
 * once by the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoaderBinding extends ViewDataBinding {
    public final TextView labelText;
    public final TextView unitText;
    public final TextView valueText;

  /**
   * Value comes before unit here, the reverse of the field order.
   */
  public LoaderBinding(Object _bindingComponent, View _root,
    TextView labelText, TextView valueText, TextView unitText
  ) {
    super(0, _root, _bindingComponent);
    this.labelText = labelText;
    this.valueText = valueText;
    this.unitText = unitText;
  }
}
