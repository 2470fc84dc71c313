/*
 * Holds the single Lottie animation view of a layout as a final field, passing the root view and
 * binding component on to ViewDataBinding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {
    public final LottieAnimationView lottieAnimationView;

    public LottieBinding(Object obj, View rootView, LottieAnimationView animationView) {
        super(0,rootView,obj);
        this.lottieAnimationView=animationView;
    }
}
