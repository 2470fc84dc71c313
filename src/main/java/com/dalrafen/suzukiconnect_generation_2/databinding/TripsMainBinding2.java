/*
 * Abstract binding for a trips screen: a RelativeLayout content area with a ViewPager2 and a
 * TabLayout, four included bindings, and a TripsMainViewModel variable set through an abstract
 * setter. The constructor fills only the final fields. Three overlay views are left for other code
 * to assign.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripsmain.TripsMainViewModel;

public abstract class TripsMainBinding2 extends ViewDataBinding {

    @NonNull public final RelativeLayout contentLayout;
    @NonNull public final ViewPager2 tripsPager;
    @NonNull public final TabLayout tripsTabs;

    public final DetailsFormBaseBinding toolbarInclude;

    public final SignInFormBinding drawerInclude;

    public final BaseFilterBinding bottomInclude;

    public final RecyclerLayoutBinding2 navInclude;

    /** The merge, trip detail and trip summary overlays; each holds its header icon. */
    public android.view.View mergeTripLayout;
    /**
     * The constructor sets none of these three, so each stays null until something assigns it.
     */
    public android.view.View tripDetailLayout;
    public android.view.View tripSummaryLayout;


    public TripsMainViewModel tripsViewModel;


    public TripsMainBinding2(@NonNull Object obj, @NonNull View root, @NonNull DetailsFormBaseBinding toolbarInclude, @NonNull SignInFormBinding drawerInclude, @NonNull RelativeLayout contentLayout, @NonNull BaseFilterBinding bottomInclude, @NonNull ViewPager2 tripsPager, @NonNull TabLayout tripsTabs, @NonNull RecyclerLayoutBinding2 navInclude) {
        // Passes 4 to the base, one for each included binding.
        super(4, root, obj);
        this.toolbarInclude = toolbarInclude;
        this.drawerInclude = drawerInclude;
        this.contentLayout = contentLayout;
        this.bottomInclude = bottomInclude;
        this.tripsPager = tripsPager;
        this.tripsTabs = tripsTabs;
        this.navInclude = navInclude;
    }

    /**
     * Accepts null. tripsViewModel is also public and non-final, so it can be changed without
     * going through this setter.
     */
    public abstract void setTripsViewModel(@Nullable TripsMainViewModel tripsViewModel);
}
