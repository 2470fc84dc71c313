/*
 * Holds final references to the views of a layout built around a ScrollView, a SeekBar and an
 * EditText, plus an included SeekBarControlBinding. The constructor stores every argument
 * unchanged, and subclasses supply runBindings.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SeekBarScrollBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewThird;

  @NonNull
  public final ConstraintLayout layoutSecond;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ConstraintLayout layoutThird;

  /**
   * includedLayout and textThird are declared after this constructor, yet as final fields they
   * must still be assigned exactly once here, or the class does not compile.
   */
  public SeekBarScrollBinding(Object _bindingComponent, View _root, ConstraintLayout layoutFirst,
      TextView textFirst, EditText inputText, View viewFirst, View viewSecond, View viewThird,
      ConstraintLayout layoutSecond, TextView textSecond, ScrollView scrollContainer,
      SeekBar seekBar, ConstraintLayout layoutThird, SeekBarControlBinding includedLayout,
      TextView textThird) {
    // Passes 1 here, matching its one included binding, just as PairBinding passes 2 for its two
    // includes and bindings without includes pass 0.
    super(1, _root, _bindingComponent);
    this.layoutFirst = layoutFirst;
    this.textFirst = textFirst;
    this.inputText = inputText;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
    this.layoutSecond = layoutSecond;
    this.textSecond = textSecond;
    this.scrollContainer = scrollContainer;
    this.seekBar = seekBar;
    this.layoutThird = layoutThird;
    this.includedLayout = includedLayout;
    this.textThird = textThird;
  }

  public abstract void runBindings();

  @NonNull
  public final SeekBarControlBinding includedLayout;

  @NonNull
  public final TextView textThird;
}
