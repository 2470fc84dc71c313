/*
 * Declares typed references to the views of a paged intro screen: a ViewPager with a scrolling dot
 * indicator, slide images, two lists, many text views, and skip and next buttons. The class is
 * abstract, so it is used through a subclass that supplies every view in one constructor call. The
 * fields are public and final, so callers read the views directly and each reference stays fixed
 * for the life of the binding. No binding logic lives here.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class OnboardingBinding extends ViewDataBinding {
    public final Button skipButton;
    public final Button nextButton;
    public final View dotView1;
    public final View dotView2;
    public final View dotView3;
    public final AppCompatImageView slideImage1;
    public final AppCompatImageView slideImage2;
    public final AppCompatImageView slideImage3;
    public final ImageView logoImage;
    public final LinearLayout bottomLayout;
    public final ConstraintLayout contentLayout;
    public final View dividerView;
    /**
     * A third-party indicator view from ru.tinkoff that draws page dots. This class only holds the
     * reference and does not attach it to viewPager.
     */
    public final ScrollingPagerIndicator pagerIndicator;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * This is androidx.viewpager's ViewPager, not ViewPager2, so any adapter set on it must extend
     * PagerAdapter.
     */
    public final ViewPager viewPager;
    public final LinearLayout indicatorLayout;
    public final RecyclerView featureList;
    public final RecyclerView detailList;
    public final TextView headingText;
    public final TextView bodyText;
    public final TextView captionText;
    public final TextView footerText;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView valueText;
    public final AppCompatTextView actionText;

    /**
     * Takes 27 views after the component and root, and stores each in the field of the same name.
     * Several runs share one type (dotView1–3, slideImage1–3 and the TextViews), so passing two of
     * them swapped still compiles and puts the views in the wrong fields.
     */
    public OnboardingBinding(
            Object _bindingComponent,
            View _root,
            Button skipButton,
            Button nextButton,
            View dotView1,
            View dotView2,
            View dotView3,
            AppCompatImageView slideImage1,
            AppCompatImageView slideImage2,
            AppCompatImageView slideImage3,
            ImageView logoImage,
            LinearLayout bottomLayout,
            ConstraintLayout contentLayout,
            View dividerView,
            ScrollingPagerIndicator pagerIndicator,
            TextView titleText,
            TextView subtitleText,
            ViewPager viewPager,
            LinearLayout indicatorLayout,
            RecyclerView featureList,
            RecyclerView detailList,
            TextView headingText,
            TextView bodyText,
            TextView captionText,
            TextView footerText,
            TextView labelText,
            TextView hintText,
            TextView valueText,
            AppCompatTextView actionText) {
        super(0, _root, _bindingComponent);
        this.skipButton = skipButton;
        this.nextButton = nextButton;
        this.dotView1 = dotView1;
        this.dotView2 = dotView2;
        this.dotView3 = dotView3;
        this.slideImage1 = slideImage1;
        this.slideImage2 = slideImage2;
        this.slideImage3 = slideImage3;
        this.logoImage = logoImage;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.pagerIndicator = pagerIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
        this.indicatorLayout = indicatorLayout;
        this.featureList = featureList;
        this.detailList = detailList;
        this.headingText = headingText;
        this.bodyText = bodyText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.actionText = actionText;
    }
}
