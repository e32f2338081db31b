/*
 * Declares an activity-scoped injector that fills the fields of five activities. It takes shared
 * objects from a parent ApplicationComponent and adds the ViewModel and network modules. Its
 * builder must receive that parent before build can return a component.
 */
package com.telriria.di.component;

import com.telriria.di.module.NetworkModule;
import com.telriria.di.module.ViewModelModule;
import com.telriria.di.scope.ActivityScope;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.activity.ForgetPasswordActivity;
import com.telriria.ui.activity.MainActivity;
import com.telriria.ui.activity.SplashScreenActivity;
import com.telriria.ui.activity.WelcomeActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = { ApplicationComponent.class }, modules = {ViewModelModule.class, NetworkModule.class})
public interface ActivityComponent {

    void inject(SplashScreenActivity activity);

    void inject(WelcomeActivity activity);

    void inject(MainActivity activity);

    void inject(AuthActivity activity);

    void inject(ForgetPasswordActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The parent supplies the Context, SessionManager and DataManager that the network and
         * ViewModel bindings need.
         */
        Builder applicationComponent(ApplicationComponent applicationComponent);
        ActivityComponent build();
    }
}
