/*
 * Holds a ViewPager2 and a TabLayout for a paged layout, set once in the constructor, and requires
 * subclasses to implement executeBindingActions.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding3 extends ViewDataBinding {

    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    public abstract void executeBindingActions();
    /**
     * The pager comes before the tabs in the parameter list.
     */
    public TabPagerBinding3(Object _bindingComponent, View _root, ViewPager2 viewPager, TabLayout tabLayout) {
        super(0, _root, _bindingComponent);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
