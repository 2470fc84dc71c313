/*
 * Creates a TermsAndConditionMembersInjector for a TermsAndConditionFragment; only the
 * AppComponent is kept, because that injector takes nothing else.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.termsandcondition.TermsAndConditionFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class TermsAndConditionSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public TermsAndConditionSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        TermsAndConditionFragment termsAndConditionFragment = (TermsAndConditionFragment) obj;
        // Turns a null fragment into a NullPointerException, since the cast allows null; the
        // fragment is not stored here.
        Objects.requireNonNull(termsAndConditionFragment);
        return new TermsAndConditionMembersInjector(this.appComponent);
    }

}
