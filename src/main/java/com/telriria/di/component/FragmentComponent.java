/*
 * Dagger component that fills the injected fields of base fragments and base bottom-sheet dialogs.
 * It takes view models and network objects from its two modules and every other dependency from
 * the application component it is built with.
 */
package com.telriria.di.component;

import com.telriria.core.ui.BaseBottomSheetDialogFragment;
import com.telriria.core.ui.BaseFragment;
import com.telriria.di.module.NetworkModule;
import com.telriria.di.module.ViewModelModule;
import com.telriria.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = { ApplicationComponent.class }, modules = {ViewModelModule.class, NetworkModule.class})
public interface FragmentComponent {

    void inject(BaseFragment baseFragment);

    void inject(BaseBottomSheetDialogFragment baseBottomSheetDialogFragment);

    @Component.Builder
    interface Builder {
        /**
         * The application component must be set before build(); Dagger's builder throws if a
         * declared component dependency is missing.
         */
        Builder applicationComponent(ApplicationComponent applicationComponent);
        FragmentComponent build();
    }
}
