/*
 * Makes the member injector for the guest user editing fragment, which needs only the application
 * component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.EditGuestUserFragment;

public final class InviteGuestDetailSubcomponentFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;

    public InviteGuestDetailSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
    }

    public @Override dagger.android.AndroidInjector create(Object activityObj) {
        ((EditGuestUserFragment) activityObj).getClass();
        return new InviteGuestDetailMembersInjector(appComponent);
    }
}
