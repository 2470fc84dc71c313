package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base for the shimmer loading layout, holding every placeholder view and the included speedometer
 * binding.
 */
public abstract class ShimmerBaseBinding extends ViewDataBinding {

    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ConstraintLayout layoutStart;
    public final RelativeLayout relativeContainer;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final ConstraintLayout layoutEnd;
    public final ShimmerFrameLayout shimmerTop;
    public final ShimmerFrameLayout shimmerBottom;
    public final TextView textView4;
    public final TextView textView5;
    public final ConstraintLayout layoutBottom;
    public final ImageView imageView9;
    // Binding of the included layout.
    public final SpeedometerBinding includedBinding;

    public final ConstraintLayout containerLayout;

    /**
     * includedBinding sits between shimmerBottom and textView4 in the parameter list, so
     * subclasses must pass their arguments in exactly this order.
     */
    public ShimmerBaseBinding(Object bindingComponent, View root,
                              ConstraintLayout containerLayout,ImageView imageView1,ImageView imageView2,ImageView imageView3,
                              ImageView imageView4,ImageView imageView5,ImageView imageView6,ImageView imageView7,ImageView imageView8,
                              ConstraintLayout layoutStart,RelativeLayout  relativeContainer,TextView textView1,TextView textView2,TextView textView3,
                              ConstraintLayout layoutEnd,ShimmerFrameLayout shimmerTop,ShimmerFrameLayout shimmerBottom,SpeedometerBinding includedBinding,TextView textView4,
                              TextView textView5,ConstraintLayout layoutBottom,ImageView imageView9
                              ) {
        // 1 is the number of observable fields this binding watches.
        super(1, root, bindingComponent);
        this.containerLayout = containerLayout;
        this.imageView1=imageView1;
        this.imageView2=imageView2;
        this.imageView3=imageView3;
        this.imageView4=imageView4;
        this.imageView5=imageView5;
        this.imageView6=imageView6;
        this.imageView7=imageView7;
        this.imageView8=imageView8;
        this.layoutStart=layoutStart;
        this.relativeContainer=relativeContainer;
        this.textView1=textView1;
        this.textView2=textView2;
        this.textView3=textView3;
        this.layoutEnd=layoutEnd;
        this.shimmerTop=shimmerTop;
        this.shimmerBottom=shimmerBottom;
        this.includedBinding = includedBinding;
        this.textView4=textView4;
        this.textView5=textView5;
        this.layoutBottom=layoutBottom;
        this.imageView9=imageView9;

    }

    /**
     * Subclasses attach their own view setup here.
     */
    public abstract void bindHooks();

}
