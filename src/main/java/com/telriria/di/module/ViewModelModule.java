/*
 * Collects each screen's view model into a Dagger map keyed by class and binds
 * ViewModelProvider.Factory to ViewModelFactory, the factory that screens hand to
 * ViewModelProvider. Each @Binds @IntoMap method adds one entry. Its key comes from @ViewModelKey
 * and its value is the concrete view model, so the map can be looked up by the class a screen asks
 * for.
 */
package com.telriria.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.telriria.ui.view_model.AccountViewModel;
import com.telriria.ui.view_model.AudioBookViewModel;
import com.telriria.ui.view_model.AuthViewModel;
import com.telriria.ui.view_model.CampaignViewModel;
import com.telriria.ui.view_model.ChapterBookViewModel;
import com.telriria.ui.view_model.FeedBackViewModel;
import com.telriria.ui.view_model.HomeViewModel;
import com.telriria.ui.view_model.LibraryViewModel;
import com.telriria.ui.view_model.ListBookViewModel;
import com.telriria.ui.view_model.MainViewModel;
import com.telriria.ui.view_model.OverViewBookViewModel;
import com.telriria.ui.view_model.PodcastViewModel;
import com.telriria.ui.view_model.SearchViewModel;
import com.telriria.ui.view_model.SplashViewModel;
import com.telriria.ui.view_model.WelcomeViewModel;
import com.telriria.ui.view_model.ViewModelFactory;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class ViewModelModule {

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);

    /**
     * To add a screen, add one more method of this shape. Two methods with the same key class make
     * Dagger fail the build with a duplicate map key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel.class)
    abstract ViewModel bindMainViewModel(MainViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel.class)
    abstract ViewModel bindSplashViewModel(SplashViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(WelcomeViewModel.class)
    abstract ViewModel bindWelcomeViewModel(WelcomeViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AuthViewModel.class)
    abstract ViewModel bindAuthViewModel(AuthViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel.class)
    abstract ViewModel bindHomeViewModel(HomeViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ListBookViewModel.class)
    abstract ViewModel bindListBookViewModel(ListBookViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ChapterBookViewModel.class)
    abstract ViewModel bindChapterBookViewModel(ChapterBookViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CampaignViewModel.class)
    abstract ViewModel bindCampaignViewModel(CampaignViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SearchViewModel.class)
    abstract ViewModel bindSearchViewModel(SearchViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LibraryViewModel.class)
    abstract ViewModel bindLibraryViewModel(LibraryViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(OverViewBookViewModel.class)
    abstract ViewModel bindOverViewBookViewModel(OverViewBookViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AudioBookViewModel.class)
    abstract ViewModel bindAudioBookViewModel(AudioBookViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AccountViewModel.class)
    abstract ViewModel bindAccountViewModel(AccountViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(FeedBackViewModel.class)
    abstract ViewModel bindFeedBackViewModel(FeedBackViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PodcastViewModel.class)
    abstract ViewModel bindPodcastViewModel(PodcastViewModel viewModel);
}
