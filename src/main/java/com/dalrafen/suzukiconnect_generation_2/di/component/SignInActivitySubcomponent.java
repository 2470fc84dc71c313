/*
 * Builds the injection wiring for a SignInActivity and the fragments it hosts. The constructor
 * creates one factory provider per sign-in or sign-up fragment, each bound back to this
 * subcomponent. inject then fills the activity's fields from the AppComponent and gives it a
 * DispatchingAndroidInjector. That injector's class-keyed map combines the AppComponent's
 * activity, service and dialog injectors with the fragment providers, and it is how the activity's
 * injector finds a factory from the class of the object it is given.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.dalrafen.suzukiconnect_generation_2.fcm.SConnectFirebaseService;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop.CropImageActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download.ImageDownloadService;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.forgotpassword.ui.ForgotPasswordFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.servermaintenance.ServerMaintenanceDialogFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.ConnectVehicleFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.GuestCodeFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.InvitationFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.LoginFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.SetMPinFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.VerifyVinFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.SignUpActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.SignUpFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.ValidateOtpFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.splash.ui.SplashActivity;
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ui.ImagePickerActivity;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.PlaceholderViewModel;
import com.yalantis.ucrop.UCropActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class SignInActivitySubcomponent implements AndroidInjector {
    /**
     * Points back to this same instance; the lambdas in the constructor read it to pass to the
     * fragment factories they create.
     */
    public final com.dalrafen.suzukiconnect_generation_2.di.component.SignInActivitySubcomponent self;
    public final AppComponent parentComponent;
    public LoginInjectorFactoryProvider loginFragmentFactoryProvider;
    public SignInFragmentInjectorFactoryProvider connectVehicleFragmentFactoryProvider;
    public VerifyVinSubcomponentFactoryProvider verifyVinFragmentFactoryProvider;
    /**
     * Declared as a plain Provider and filled with a lambda, unlike the named provider classes
     * above; the same holds for the three Provider fields below.
     */
    public javax.inject.Provider<Object> setMPinFragmentFactoryProvider;
    public InvitationSubcomponentFactoryProvider invitationFragmentFactoryProvider;
    public GuestCodeInjectorFactoryProvider guestCodeFragmentFactoryProvider;
    public javax.inject.Provider<Object> forgotPasswordFragmentFactoryProvider;
    public javax.inject.Provider<Object> validateOtpFragmentFactoryProvider;
    public javax.inject.Provider<Object> signUpFragmentFactoryProvider;

    public SignInActivitySubcomponent(final AppComponent appComponent) {
        // self is set before any provider is created, so every provider and lambda built below can
        // reach this instance.
        this.self = this;
        this.parentComponent = appComponent;
        this.loginFragmentFactoryProvider = new LoginInjectorFactoryProvider(this);
        this.connectVehicleFragmentFactoryProvider = new SignInFragmentInjectorFactoryProvider(this);
        this.verifyVinFragmentFactoryProvider = new VerifyVinSubcomponentFactoryProvider(this);
        // Each get call makes a new SignInSetMPinInjectorFactory instead of returning a cached
        // one; the same holds for the forgot-password, OTP-validation and sign-up lambdas.
        this.setMPinFragmentFactoryProvider = () -> new SignInSetMPinInjectorFactory(appComponent, self);
        this.invitationFragmentFactoryProvider = new InvitationSubcomponentFactoryProvider(this);
        this.guestCodeFragmentFactoryProvider = new GuestCodeInjectorFactoryProvider(this);
        this.forgotPasswordFragmentFactoryProvider = () -> new ForgotPasswordSubcomponentFactory(appComponent, self);
        this.validateOtpFragmentFactoryProvider = () -> new SignInValidateOtpInjectorFactory(appComponent, self);
        this.signUpFragmentFactoryProvider = () -> new SignUpFragmentSubcomponentFactory(appComponent, self);
    }

    @Override
    public void inject(final Object instance) {
        SignInActivity activity = (SignInActivity) instance;
        AppComponent appComponent = this.parentComponent;
        // The repository is created by an AppComponent method, while the next three fields come
        // from its providers.
        activity.dashboardRepository = appComponent.createDashboardRepository();
        activity.internetConnectivity = appComponent.connectivityProvider.get();
        activity.preferenceManager = appComponent.dataManagerProvider.get();
        activity.inAppUpdate = appComponent.inAppUpdateProvider.get();
        // A new PlaceholderViewModel is made on every inject call, so each injection gets its own
        // instance.
        activity.signInViewModel = new PlaceholderViewModel();
        // map builder for the injector factories, keyed by the injected class
        dagger.internal.MapBuilder builder = dagger.internal.MapBuilder.newMapBuilder(20);
        // There are twenty entries in all, matching the capacity given to newMapBuilder. The first
        // eleven reuse the AppComponent's activity, service and dialog injector providers, so this
        // map also covers classes outside the sign-in flow.
        builder.put(DashBoardActivity.class, appComponent.dashBoardActivityInjectorProvider);
        builder.put(SignUpActivity.class, appComponent.signUpActivityInjectorProvider);
        builder.put(SignInActivity.class, appComponent.signInActivityInjectorProvider);
        builder.put(SplashActivity.class, appComponent.splashActivityInjectorProvider);
        builder.put(CropImageActivity.class, appComponent.cropImageActivityInjectorProvider);
        builder.put(ImagePickerActivity.class, appComponent.imagePickerActivityInjectorProvider);
        builder.put(PlayCoreDialogWrapperActivity.class, appComponent.playCoreDialogInjectorProvider);
        builder.put(UCropActivity.class, appComponent.uCropActivityInjectorProvider);
        builder.put(SConnectFirebaseService.class, appComponent.firebaseServiceInjectorProvider);
        builder.put(ImageDownloadService.class, appComponent.imageDownloadInjectorProvider);
        builder.put(ServerMaintenanceDialogFragment.class, appComponent.serverMaintenanceInjectorProvider);
        // The last nine entries use this subcomponent's own providers, so the sign-in and sign-up
        // fragments get factories bound to this subcomponent.
        builder.put(LoginFragment.class, this.loginFragmentFactoryProvider);
        builder.put(ConnectVehicleFragment.class, this.connectVehicleFragmentFactoryProvider);
        builder.put(VerifyVinFragment.class, this.verifyVinFragmentFactoryProvider);
        builder.put(SetMPinFragment.class, this.setMPinFragmentFactoryProvider);
        builder.put(InvitationFragment.class, this.invitationFragmentFactoryProvider);
        builder.put(GuestCodeFragment.class, this.guestCodeFragmentFactoryProvider);
        builder.put(ForgotPasswordFragment.class, this.forgotPasswordFragmentFactoryProvider);
        builder.put(ValidateOtpFragment.class, this.validateOtpFragmentFactoryProvider);
        builder.put(SignUpFragment.class, this.signUpFragmentFactoryProvider);
        // The map is built again on each inject call and holds the twenty class-keyed entries
        // above.
        Map injectorFactories = builder.build();
        // No factories are keyed by class name, so every lookup relies on the class-keyed map.
        Map stringKeyedFactories = Collections.emptyMap();
        // The activity's injector is replaced on every inject call with one that holds the map
        // built above.
        activity.dispatchingAndroidInjector = dagger.android.DispatchingAndroidInjector_Factory.newInstance(injectorFactories, stringKeyedFactories);
    }
}
