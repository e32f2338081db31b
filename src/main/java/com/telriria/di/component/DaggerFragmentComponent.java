/*
 * Builds the dependency graph that fragments and bottom-sheet dialogs receive. SessionManager,
 * DataManager and Context come from a parent ApplicationComponent. On top of them it layers a
 * network stack: a cache, an OkHttp client, one Retrofit instance and two API services. It then
 * wires fifteen view-model providers into a class-keyed map that is handed to ViewModelFactory.
 * Instances come only from builder(), whose build() needs an ApplicationComponent; the constructor
 * runs initialize once to fill every provider field before any inject call reads them.
 */
package com.telriria.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.telriria.core.SessionManager;
import com.telriria.core.ui.BaseBottomSheetDialogFragment;
import com.telriria.core.ui.BaseBottomSheetDialogFragment_MembersInjector;
import com.telriria.core.ui.BaseFragment;
import com.telriria.core.ui.BaseFragment_MembersInjector;
import com.telriria.data.DataManager;
import com.telriria.data.remote.ApiAuthService;
import com.telriria.data.remote.ApiBookService;
import com.telriria.di.module.NetworkModule_ProvideRetrofitFactory;
import com.telriria.di.module.NetworkModule_ProviderAuthServiceFactory;
import com.telriria.di.module.NetworkModule_ProviderBookServiceFactory;
import com.telriria.di.module.NetworkModule_ProviderCacheFactory;
import com.telriria.di.module.NetworkModule_ProviderClientFactory;
import com.telriria.di.module.NetworkModule_ProviderCompositeDisposableFactory;
import com.telriria.di.module.NetworkModule_ProviderUrlBaseFactory;
import com.telriria.ui.view_model.AccountViewModel;
import com.telriria.ui.view_model.AccountViewModel_Factory;
import com.telriria.ui.view_model.AudioBookViewModel;
import com.telriria.ui.view_model.AudioBookViewModel_Factory;
import com.telriria.ui.view_model.AuthViewModel;
import com.telriria.ui.view_model.AuthViewModel_Factory;
import com.telriria.ui.view_model.CampaignViewModel;
import com.telriria.ui.view_model.CampaignViewModel_Factory;
import com.telriria.ui.view_model.ChapterBookViewModel;
import com.telriria.ui.view_model.ChapterBookViewModel_Factory;
import com.telriria.ui.view_model.FeedBackViewModel;
import com.telriria.ui.view_model.FeedBackViewModel_Factory;
import com.telriria.ui.view_model.HomeViewModel;
import com.telriria.ui.view_model.HomeViewModel_Factory;
import com.telriria.ui.view_model.LibraryViewModel;
import com.telriria.ui.view_model.LibraryViewModel_Factory;
import com.telriria.ui.view_model.ListBookViewModel;
import com.telriria.ui.view_model.ListBookViewModel_Factory;
import com.telriria.ui.view_model.MainViewModel;
import com.telriria.ui.view_model.MainViewModel_Factory;
import com.telriria.ui.view_model.OverViewBookViewModel;
import com.telriria.ui.view_model.OverViewBookViewModel_Factory;
import com.telriria.ui.view_model.PodcastViewModel;
import com.telriria.ui.view_model.PodcastViewModel_Factory;
import com.telriria.ui.view_model.SearchViewModel;
import com.telriria.ui.view_model.SearchViewModel_Factory;
import com.telriria.ui.view_model.SplashViewModel;
import com.telriria.ui.view_model.SplashViewModel_Factory;
import com.telriria.ui.view_model.ViewModelFactory;
import com.telriria.ui.view_model.WelcomeViewModel;
import com.telriria.ui.view_model.WelcomeViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements FragmentComponent for two targets only, BaseFragment and
 * BaseBottomSheetDialogFragment; everything else here exists to serve those two inject methods.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * The parent component; injectBaseFragment reads it directly, and the three adapter providers
     * at the bottom wrap its getters.
     */
    private final ApplicationComponent applicationComponent;

    private Provider<DataManager> getDataManagerProvider;

    private Provider<SessionManager> getSessionManagerProvider;

    private Provider<Context> getContextProvider;

    /**
     * Not wrapped in DoubleCheck, so nothing in this class caches the Cache; it is reached only
     * through providerClientProvider.
     */
    private Provider<Cache> providerCacheProvider;

    private Provider<OkHttpClient> providerClientProvider;

    /**
     * The one memoized provider in this component; initialize wraps it in DoubleCheck, so every
     * API service built here shares a single Retrofit.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ApiAuthService> providerAuthServiceProvider;

    private Provider<ApiBookService> providerBookServiceProvider;

    /**
     * The view-model provider fields are read only by mapOfClassOfAndProviderOfViewModel, never
     * directly by an inject method.
     */
    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<ListBookViewModel> listBookViewModelProvider;

    private Provider<ChapterBookViewModel> chapterBookViewModelProvider;

    private Provider<CampaignViewModel> campaignViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<LibraryViewModel> libraryViewModelProvider;

    private Provider<OverViewBookViewModel> overViewBookViewModelProvider;

    private Provider<AudioBookViewModel> audioBookViewModelProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<FeedBackViewModel> feedBackViewModelProvider;

    private Provider<PodcastViewModel> podcastViewModelProvider;

    /**
     * Private so that the Builder is the only way in; initialize must finish here because the map
     * and the inject methods read the provider fields and would see nulls otherwise.
     */
    private DaggerFragmentComponent(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
        initialize(applicationComponentParam);
    }

    public static FragmentComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new map on every call, sized for its fifteen entries. The raw Provider casts widen
     * each Provider<XViewModel> to Provider<ViewModel> so that one map can hold them all. The
     * providers themselves are the shared fields, so a new map still leads to the same Retrofit.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(15).put(MainViewModel.class, (Provider) mainViewModelProvider).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(WelcomeViewModel.class, (Provider) welcomeViewModelProvider).put(AuthViewModel.class, (Provider) authViewModelProvider).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(ListBookViewModel.class, (Provider) listBookViewModelProvider).put(ChapterBookViewModel.class, (Provider) chapterBookViewModelProvider).put(CampaignViewModel.class, (Provider) campaignViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(LibraryViewModel.class, (Provider) libraryViewModelProvider).put(OverViewBookViewModel.class, (Provider) overViewBookViewModelProvider).put(AudioBookViewModel.class, (Provider) audioBookViewModelProvider).put(AccountViewModel.class, (Provider) accountViewModelProvider).put(FeedBackViewModel.class, (Provider) feedBackViewModelProvider).put(PodcastViewModel.class, (Provider) podcastViewModelProvider).build();
    }

    /**
     * Each call returns a new ViewModelFactory over a new map; injectBaseFragment and
     * injectBaseBottomSheetDialogFragment each call it once per injection.
     */
    private ViewModelFactory viewModelFactory() {
        return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Order matters: each create call captures the field values at the moment it runs. For
     * example, providerClientProvider needs getSessionManagerProvider and providerCacheProvider to
     * be assigned on the lines above, or it would capture null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationComponent applicationComponentParam) {
        // These three adapters defer to the parent's getters until get() is called, so nothing is
        // fetched while this method runs.
        this.getDataManagerProvider = new DataManagerProvider(applicationComponentParam);
        this.getSessionManagerProvider = new SessionManagerProvider(applicationComponentParam);
        this.getContextProvider = new ContextProvider(applicationComponentParam);
        // The cache needs a Context, and the client needs the session manager plus that cache.
        this.providerCacheProvider = NetworkModule_ProviderCacheFactory.create(getContextProvider);
        this.providerClientProvider = NetworkModule_ProviderClientFactory.create(getSessionManagerProvider, providerCacheProvider);
        // DoubleCheck builds Retrofit from the client and the base URL on the first get() and
        // returns that instance afterwards. Because the client and cache providers are used only
        // along this path, they too are invoked once per component.
        this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(providerClientProvider, NetworkModule_ProviderUrlBaseFactory.create()));
        // Both services are created from the same memoized Retrofit, so they share its client and
        // cache.
        this.providerAuthServiceProvider = NetworkModule_ProviderAuthServiceFactory.create(provideRetrofitProvider);
        this.providerBookServiceProvider = NetworkModule_ProviderBookServiceFactory.create(provideRetrofitProvider);
        // Arguments are positional and must match MainViewModel_Factory.create; the DataManager
        // and SessionManager providers appear twice here. Each view model gets its own
        // CompositeDisposable factory object from a separate create() call.
        this.mainViewModelProvider = MainViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, getDataManagerProvider, getSessionManagerProvider, providerAuthServiceProvider, providerBookServiceProvider);
        // Only the splash, auth and main view models receive the auth service; welcome gets
        // neither API service.
        this.splashViewModelProvider = SplashViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, providerAuthServiceProvider);
        this.welcomeViewModelProvider = WelcomeViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider);
        this.authViewModelProvider = AuthViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, providerAuthServiceProvider);
        // Home and every view model below it through Podcast receive the book service.
        this.homeViewModelProvider = HomeViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, providerBookServiceProvider);
        this.listBookViewModelProvider = ListBookViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, providerBookServiceProvider);
        this.chapterBookViewModelProvider = ChapterBookViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, providerBookServiceProvider);
        this.campaignViewModelProvider = CampaignViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, providerBookServiceProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, providerBookServiceProvider);
        this.libraryViewModelProvider = LibraryViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, providerBookServiceProvider);
        this.overViewBookViewModelProvider = OverViewBookViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, providerBookServiceProvider);
        this.audioBookViewModelProvider = AudioBookViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, providerBookServiceProvider);
        this.accountViewModelProvider = AccountViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, providerBookServiceProvider);
        this.feedBackViewModelProvider = FeedBackViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, providerBookServiceProvider);
        this.podcastViewModelProvider = PodcastViewModel_Factory.create(NetworkModule_ProviderCompositeDisposableFactory.create(), getDataManagerProvider, getSessionManagerProvider, providerBookServiceProvider);
    }

    /**
     * Delegates to the private injector; its return value is dropped because the caller already
     * holds the instance.
     */
    @Override
    public void inject(BaseFragment baseFragment) {
        injectBaseFragment(baseFragment);
    }

    @Override
    public void inject(BaseBottomSheetDialogFragment baseBottomSheetDialogFragment) {
        injectBaseBottomSheetDialogFragment(baseBottomSheetDialogFragment);
    }

    /**
     * The session manager is fetched straight from the parent, not through
     * getSessionManagerProvider. If the parent returns null, Preconditions.checkNotNull throws a
     * NullPointerException carrying the message shown.
     */
    private BaseFragment injectBaseFragment(BaseFragment instance) {
        BaseFragment_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNull(applicationComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactory());
        return instance;
    }

    /**
     * Bottom sheets receive only a ViewModelFactory; unlike BaseFragment, they get no
     * SessionManager.
     */
    private BaseBottomSheetDialogFragment injectBaseBottomSheetDialogFragment(
            BaseBottomSheetDialogFragment instance) {
        BaseBottomSheetDialogFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactory());
        return instance;
    }

    /**
     * Holds the single required input; applicationComponent stays null until it is set.
     */
    private static final class Builder implements FragmentComponent.Builder {
        private ApplicationComponent applicationComponent;

        @Override
        public DaggerFragmentComponent.Builder applicationComponent(ApplicationComponent applicationComponent) {
            // A null argument is rejected at once, and a second call replaces the earlier value.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // If applicationComponent was never supplied, checkBuilderRequirement throws an
            // IllegalStateException naming ApplicationComponent, so a component is never built
            // half-wired.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerFragmentComponent(applicationComponent);
        }
    }

    /**
     * Calls the parent's getSessionManager on every get() with no caching of its own, and applies
     * the same null check as injectBaseFragment.
     */
    private static class SessionManagerProvider implements Provider<SessionManager> {
        private final ApplicationComponent applicationComponent;

        SessionManagerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SessionManager get() {
            return Preconditions.checkNotNull(applicationComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Calls getDataManager on the parent on each get(), so every view model built through it asks
     * the parent afresh.
     */
    private static class DataManagerProvider implements Provider<DataManager> {
        private final ApplicationComponent applicationComponent;

        DataManagerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DataManager get() {
            return Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the Context that only the network cache provider consumes; a null from the parent
     * throws here and not later inside the cache.
     */
    private static class ContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        ContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
