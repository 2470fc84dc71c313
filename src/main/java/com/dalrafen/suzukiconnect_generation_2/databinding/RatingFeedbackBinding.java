/*
 * Declares the abstract binding base for a rating form: the constructor keeps a submit button, a
 * feedback EditText, a RatingBar and three TextViews, and refreshViews is left to the subclass.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RatingFeedbackBinding extends ViewDataBinding {
    public final TextView headerText;
    public final TextView hintText;
    public final Button submitButton;
    public final EditText feedbackInput;
    public final RatingBar ratingBar;
    public final TextView labelText;

    /**
     * The three TextViews are assigned by position to labelText, headerText and hintText, so their
     * order in the call matters.
     */
    public RatingFeedbackBinding(Object obj, View view, Button button, EditText editText, RatingBar ratingBar, TextView textView, TextView textView2, TextView textView3) {
        super(0, view, obj);
        this.submitButton = button;
        this.feedbackInput = editText;
        this.ratingBar = ratingBar;
        this.labelText = textView;
        this.headerText = textView2;
        this.hintText = textView3;
    }

    public abstract void refreshViews();
}
