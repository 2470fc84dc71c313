/*
 * Gives typed, final access to the views of a screen built from a view pager and its page
 * indicator, two switches, two buttons, five texts, image and layout slots, and three nested
 * bindings for included layouts. A concrete subclass collects the views, passes them to the
 * constructor and implements bindViews. viewModel is the only field that is not final. The
 * constructor never sets it, so it stays null until something assigns it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import com.dalrafen.suzukiconnect_generation_2.viewmodels.sharetrip.ShareTripViewModel;

public abstract class HomeBannerBinding extends ViewDataBinding {
    // A variable of the layout that its screen sets; the binding binds nothing from it.
    public ShareTripViewModel viewModel;

    /**
     * Nested binding for an included layout; the views inside that layout are reached through its
     * own fields.
     */
    public final ProgressContentBinding toolbarBinding;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final ImageView imageThird;

    public final RelativeLayout layoutFirst;

    public final RelativeLayout layoutSecond;

    public final RelativeLayout layoutThird;

    public final RelativeLayout layoutFourth;

    public final ConstraintLayout containerLayout;

    public final RelativeLayout layoutFifth;

    public final RelativeLayout layoutSixth;

    public final ScrollingPagerIndicator pagerIndicator;

    public final Button buttonPrimary;

    public final Button buttonSecondary;

    /**
     * The binding keeps no checked state of its own, so read it from switchFirst and switchSecond
     * themselves.
     */
    public final SwitchCompat switchFirst;

    public final SwitchCompat switchSecond;

    public final TextView textFirst;

    public final TextView textSecond;

    public final TextView textThird;

    public final TextView textFourth;

    public final TextView textFifth;

    /**
     * Held as a binding, not a view, so callers reach the panel's inner views through
     * tripInfoStatistics.
     */
    public final SummaryPanelBaseBinding tripInfoStatistics;

    public final ChargerHeaderBinding headerBinding;

    /**
     * The pager and pagerIndicator are separate fields, and nothing in this class links the one to
     * the other.
     */
    public final ViewPager pager;

    public final View viewFirst;

    public final View viewSecond;

    /**
     * Takes twenty-six arguments after the root and stores them in order. Arguments of one type,
     * such as the six RelativeLayouts, are told apart only by position, so a subclass must pass
     * them exactly as declared.
     */
    public HomeBannerBinding(
            Object _bindingComponent,
            View _root,
            ProgressContentBinding toolbarBinding,
            ImageView imageFirst,
            ImageView imageSecond,
            ImageView imageThird,
            RelativeLayout layoutFirst,
            RelativeLayout layoutSecond,
            RelativeLayout layoutThird,
            RelativeLayout layoutFourth,
            ConstraintLayout containerLayout,
            RelativeLayout layoutFifth,
            RelativeLayout layoutSixth,
            ScrollingPagerIndicator pagerIndicator,
            Button buttonPrimary,
            Button buttonSecondary,
            SwitchCompat switchFirst,
            SwitchCompat switchSecond,
            TextView textFirst,
            TextView textSecond,
            TextView textThird,
            TextView textFourth,
            TextView textFifth,
            SummaryPanelBaseBinding tripInfoStatistics,
            ChargerHeaderBinding headerBinding,
            ViewPager pager,
            View viewFirst,
            View viewSecond) {
        // The fixed 3 goes to the base class, together with the root view and the binding
        // component, before any field is stored.
        super(3, _root, _bindingComponent);

        this.toolbarBinding = toolbarBinding;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.containerLayout = containerLayout;
        this.layoutFifth = layoutFifth;
        this.layoutSixth = layoutSixth;
        this.pagerIndicator = pagerIndicator;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.tripInfoStatistics = tripInfoStatistics;
        this.headerBinding = headerBinding;
        this.pager = pager;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
    }

    /**
     * This class gives no default; each concrete subclass supplies the body.
     */
    public abstract void bindViews();
}
