/*
 * Injects SignUpActivity and sets up injection for its fragments. The constructor stores the app
 * component and a self reference, then initialize creates three fragment-factory providers that
 * read those fields back when asked. inject fills the activity's repository, connectivity,
 * preference and in-app update fields. It then builds a class-keyed map of activity, service and
 * dialog injectors from the app component plus the three sign-up fragment providers, and wraps
 * that map in a DispatchingAndroidInjector for the activity. Finally it attaches a sign-up view
 * model.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.dalrafen.suzukiconnect_generation_2.fcm.SConnectFirebaseService;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop.CropImageActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download.ImageDownloadService;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.servermaintenance.ServerMaintenanceDialogFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.SignUpActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.SignUpFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.ValidateOtpFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.WelcomeFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.splash.ui.SplashActivity;
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ui.ImagePickerActivity;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.SignUpEmptyViewModel;
import com.yalantis.ucrop.UCropActivity;

import java.util.Collections;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

public final class SignUpSubcomponent implements AndroidInjector {
    /**
     * Always this object; the fragment providers pass it on to their factories so the fragment
     * scopes can reach back to the sign-up scope.
     */
    public final SignUpSubcomponent selfComponent;
    public final AppComponent appComponent;
    /**
     * Set once by initialize and read by inject when the map is built; these stay null until
     * initialize has run.
     */
    public WelcomeSubcomponentFactoryProvider welcomeInjectorFactoryProvider;
    public ValidateOtpInjectorFactoryProvider validateOtpInjectorFactoryProvider;
    public SignUpFragmentInjectorFactoryProvider signUpFragmentInjectorFactoryProvider;

   public SignUpSubcomponent(AppComponent appComponent){
       selfComponent=this;
       this.appComponent=appComponent;
       // initialize runs last in the constructor, so the three providers are in place before any
       // inject call can use them.
       initialize();
    }

    private void initialize(){
        this.welcomeInjectorFactoryProvider=new WelcomeSubcomponentFactoryProvider(this);
        this.validateOtpInjectorFactoryProvider=new ValidateOtpInjectorFactoryProvider(this);
        this.signUpFragmentInjectorFactoryProvider=new SignUpFragmentInjectorFactoryProvider(this);
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException for anything that is not a SignUpActivity; null is
        // not checked and fails with NullPointerException at the first field write.
        SignUpActivity currentInstance=(SignUpActivity) instance;

        currentInstance.dashboardRepository = appComponent.createDashboardRepository();

        currentInstance.internetConnectivity = appComponent.connectivityProvider.get();

        currentInstance.preferenceManager = appComponent.dataManagerProvider.get();

        currentInstance.inAppUpdate = appComponent.inAppUpdateProvider.get();

        // Injector factory providers keyed by the class they inject.
        dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(14);
        // The capacity hint of 14 matches the entries put below: eleven come from the app
        // component and three are this subcomponent's own providers.
        mapBuilder.put(DashBoardActivity.class, appComponent.dashBoardActivityInjectorProvider);
        mapBuilder.put(SignUpActivity.class, appComponent.signUpActivityInjectorProvider);
        mapBuilder.put(SignInActivity.class, appComponent.signInActivityInjectorProvider);
        mapBuilder.put(SplashActivity.class, appComponent.splashActivityInjectorProvider);
        mapBuilder.put(CropImageActivity.class, appComponent.cropImageActivityInjectorProvider);
        mapBuilder.put(ImagePickerActivity.class, appComponent.imagePickerActivityInjectorProvider);
        mapBuilder.put(PlayCoreDialogWrapperActivity.class, appComponent.playCoreDialogInjectorProvider);
        mapBuilder.put(UCropActivity.class, appComponent.uCropActivityInjectorProvider);
        mapBuilder.put(SConnectFirebaseService.class, appComponent.firebaseServiceInjectorProvider);
        mapBuilder.put(ImageDownloadService.class, appComponent.imageDownloadInjectorProvider);
        mapBuilder.put(ServerMaintenanceDialogFragment.class, appComponent.serverMaintenanceInjectorProvider);
        // These three keys let the activity's dispatcher inject WelcomeFragment,
        // ValidateOtpFragment and SignUpFragment; the dispatcher fails for any fragment class that
        // is missing from this map.
        mapBuilder.put(WelcomeFragment.class, welcomeInjectorFactoryProvider);
        mapBuilder.put(ValidateOtpFragment.class, validateOtpInjectorFactoryProvider);
        mapBuilder.put(SignUpFragment.class, signUpFragmentInjectorFactoryProvider);
        // A new map and a new dispatcher are built on every inject call, so each activity instance
        // gets its own.
        Map injectorsMap = mapBuilder.build();
        // No injectors are keyed by class-name string, so lookups go only through the class-keyed
        // map above.
        Map stringKeyedInjectorsMap = Collections.emptyMap();
        currentInstance.dispatchingAndroidInjector = dagger.android.DispatchingAndroidInjector_Factory.newInstance(injectorsMap, stringKeyedInjectorsMap);

        // The view model is created directly, with a login repository taken from the app
        // component, after the dispatcher has been set.
        currentInstance.signupViewModel = new SignUpEmptyViewModel(appComponent.createLoginRepository());
    }
}
