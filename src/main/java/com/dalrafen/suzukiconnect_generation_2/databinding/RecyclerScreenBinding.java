/*
 * Holds references to the views of a screen built around a recycler list, with header, footer,
 * action area, a card of many text fields and a bottom bar, plus the binding of an included
 * profile form. The constructor stores each of the 36 references as given and does nothing else.
 * Subclasses supply refreshViews and the binding behaviour that ViewDataBinding leaves abstract.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
   public final ImageView cardBadgeImage;
   public final TextView actionSubtitleText;
   public final TextView cardBodyText;
   public final ConstraintLayout cardContainer;
   public final ImageView cardIcon;
   public final ConstraintLayout cardLayout;
   public final TextView cardStatusText;
   public final TextView cardDetailText;
   public final TextView cardExtraText;
   public final TextView cardFooterText;
   public final TextView cardValueText;
   public final TextView cardNoteText;
   public final TextView cardLabelText;
   public final TextView cardTitleText;
   public final TextView cardUnitText;
   public final TextView cardHintText;
   public final ConstraintLayout actionLayout;
   public final View firstRule;
   public final TextView firstBodyText;
   public final ConstraintLayout listLayout;
   public final TextView listHeaderText;
   public final ImageView listIcon;
   public final RelativeLayout bottomBar;
   public final ConstraintLayout headerLayout;
   public final TextView captionText;
   /**
    * Unlike the other fields this is a nested binding, so the form's own views are reached through
    * its fields rather than directly from this class.
    */
   public final ProfileFormBinding profileForm;
   public final View actionDivider;
   /**
    * No adapter or layout manager is set on the list in this class.
    */
   public final RecyclerView itemList;
   public final View thirdRule;
   public final TextView thirdBodyText;
   public final ConstraintLayout footerLayout;
   public final TextView subtitleText;
   public final TextView actionTitleText;
   public final View secondRule;
   public final TextView titleText;
   public final TextView secondBodyText;

   /**
    * The parameter order is unrelated to the field order. A subclass call must follow this list
    * exactly, and since many parameters share the TextView type, swapping two of them still
    * compiles.
    */
   public RecyclerScreenBinding(Object bindingComponent, View root, TextView actionSubtitleText,
         TextView actionTitleText, TextView captionText, ConstraintLayout actionLayout, TextView listHeaderText,
         RecyclerView itemList, ConstraintLayout listLayout, ImageView listIcon, View firstRule, View secondRule,
         View thirdRule, TextView firstBodyText, TextView secondBodyText, TextView thirdBodyText,
         RelativeLayout bottomBar, ProfileFormBinding profileForm, ConstraintLayout cardContainer,
         ConstraintLayout cardLayout, TextView subtitleText, TextView titleText, View actionDivider,
         ConstraintLayout footerLayout, ImageView cardIcon, ConstraintLayout headerLayout, TextView cardBodyText,
         TextView cardStatusText, TextView cardDetailText, TextView cardExtraText, TextView cardFooterText,
         TextView cardValueText, TextView cardNoteText, TextView cardLabelText, TextView cardTitleText,
         TextView cardUnitText, TextView cardHintText, ImageView cardBadgeImage) {
      // Each reference is stored as given; none is checked for null.
      super(1, root, bindingComponent);
      this.actionSubtitleText = actionSubtitleText;
      this.actionTitleText = actionTitleText;
      this.captionText = captionText;
      this.actionLayout = actionLayout;
      this.listHeaderText = listHeaderText;
      this.itemList = itemList;
      this.listLayout = listLayout;
      this.listIcon = listIcon;
      this.firstRule = firstRule;
      this.secondRule = secondRule;
      this.thirdRule = thirdRule;
      this.firstBodyText = firstBodyText;
      this.secondBodyText = secondBodyText;
      this.thirdBodyText = thirdBodyText;
      this.bottomBar = bottomBar;
      this.profileForm = profileForm;
      this.cardContainer = cardContainer;
      this.cardLayout = cardLayout;
      this.subtitleText = subtitleText;
      this.titleText = titleText;
      this.actionDivider = actionDivider;
      this.footerLayout = footerLayout;
      this.cardIcon = cardIcon;
      this.headerLayout = headerLayout;
      this.cardBodyText = cardBodyText;
      this.cardStatusText = cardStatusText;
      this.cardDetailText = cardDetailText;
      this.cardExtraText = cardExtraText;
      this.cardFooterText = cardFooterText;
      this.cardValueText = cardValueText;
      this.cardNoteText = cardNoteText;
      this.cardLabelText = cardLabelText;
      this.cardTitleText = cardTitleText;
      this.cardUnitText = cardUnitText;
      this.cardHintText = cardHintText;
      this.cardBadgeImage = cardBadgeImage;
   }

   /**
    * Declared without a body, so each concrete subclass decides which of these views it updates
    * and how.
    */
   public abstract void refreshViews();
}
