/*
 * Declares the abstract binding for a row of five image and text pairs, a sixth text and an
 * IndicatorSeekBar, holding every view in a public final field set once by the constructor of a
 * concrete subclass.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public abstract class SeekBarControlBinding extends ViewDataBinding {
    public final TextView textView1;
    public final ImageView imageView1;
    public final TextView textView2;
    public final ImageView imageView2;
    public final TextView textView3;
    public final ImageView imageView3;
    public final TextView textView4;
    public final ImageView imageView4;
    public final TextView textView5;
    public final ImageView imageView5;
    public final TextView textView6;
    public final IndicatorSeekBar seekBar;

    /**
     * Parameters come grouped as the five images, then the six texts, then the seek bar and
     * finally the binding component, unlike the interleaved field order, so subclasses must pass
     * arguments in this grouped order.
     */
    public SeekBarControlBinding(View _root, final ImageView imageView1, final ImageView imageView2, final ImageView imageView3, final ImageView imageView4, final ImageView imageView5, final TextView textView1, final TextView textView2, final TextView textView3, final TextView textView4, final TextView textView5, final TextView textView6, final IndicatorSeekBar seekBar, Object _bindingComponent) {
        super(0, _root, _bindingComponent);
        this.textView1 = textView1;
        this.imageView1 = imageView1;
        this.textView2 = textView2;
        this.imageView2 = imageView2;
        this.textView3 = textView3;
        this.imageView3 = imageView3;
        this.textView4 = textView4;
        this.imageView4 = imageView4;
        this.textView5 = textView5;
        this.imageView5 = imageView5;
        this.textView6 = textView6;
        this.seekBar = seekBar;
    }
}
