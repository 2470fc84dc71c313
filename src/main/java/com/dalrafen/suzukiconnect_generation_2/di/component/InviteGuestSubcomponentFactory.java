/*
 * Builds an InviteGuestMembersInjector for an InviteGuestUserFragment from the AppComponent alone;
 * that injector needs no dashboard activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.InviteGuestUserFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class InviteGuestSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public InviteGuestSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        InviteGuestUserFragment inviteGuestUserFragment = (InviteGuestUserFragment) obj;
        // A null fragment passes the cast but fails here with NullPointerException, so no injector
        // is created for it.
        Objects.requireNonNull(inviteGuestUserFragment);
        return new InviteGuestMembersInjector(this.appComponent);
    }

}
