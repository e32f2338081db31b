package com.telriria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModel;

import com.telriria.core.SessionManager;
import com.telriria.data.remote.ApiAuthService;
import com.telriria.data.remote.ApiBookService;
import com.telriria.di.component.ApplicationComponent;
import com.telriria.di.module.NetworkModule_ProvideRetrofitFactory;
import com.telriria.di.module.NetworkModule_ProviderAuthServiceFactory;
import com.telriria.di.module.NetworkModule_ProviderBookServiceFactory;
import com.telriria.di.module.NetworkModule_ProviderCacheFactory;
import com.telriria.di.module.NetworkModule_ProviderClientFactory;
import com.telriria.di.module.NetworkModule_ProviderCompositeDisposableFactory;
import com.telriria.di.module.NetworkModule_ProviderUrlBaseFactory;
import com.telriria.ui.view_model.*;

import dagger.internal.DoubleCheck;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import retrofit2.Retrofit;

/** Helpers shared by the Robolectric tests: the app's view models as its Dagger components build them, and waiting for Rx. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The view models as the Dagger components hand them out: one provider each, fed by the application's graph. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ViewModelFactory viewModelFactory(ApplicationComponent app) {
        Provider<SessionManager> session = app::getSessionManager;
        Provider data = app::getDataManager;
        Provider<Retrofit> retrofit = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(
                NetworkModule_ProviderClientFactory.create(session, NetworkModule_ProviderCacheFactory.create(app::getContext)),
                NetworkModule_ProviderUrlBaseFactory.create()));
        Provider<ApiAuthService> auth = NetworkModule_ProviderAuthServiceFactory.create(retrofit);
        Provider<ApiBookService> book = NetworkModule_ProviderBookServiceFactory.create(retrofit);
        Provider disposable = NetworkModule_ProviderCompositeDisposableFactory.create();
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new HashMap<>();
        map.put(MainViewModel.class, (Provider) MainViewModel_Factory.create(disposable, data, session, data, session, auth, book));
        map.put(SplashViewModel.class, (Provider) SplashViewModel_Factory.create(disposable, data, session, auth));
        map.put(WelcomeViewModel.class, (Provider) WelcomeViewModel_Factory.create(disposable, data, session));
        map.put(AuthViewModel.class, (Provider) AuthViewModel_Factory.create(disposable, data, session, auth));
        map.put(ChapterBookViewModel.class, (Provider) ChapterBookViewModel_Factory.create(disposable, data, session, book));
        map.put(SearchViewModel.class, (Provider) SearchViewModel_Factory.create(disposable, data, session, book));
        map.put(LibraryViewModel.class, (Provider) LibraryViewModel_Factory.create(disposable, data, session, book));
        map.put(OverViewBookViewModel.class, (Provider) OverViewBookViewModel_Factory.create(disposable, data, session, book));
        map.put(AudioBookViewModel.class, (Provider) AudioBookViewModel_Factory.create(disposable, data, session, book));
        map.put(AccountViewModel.class, (Provider) AccountViewModel_Factory.create(disposable, data, session, book));
        map.put(FeedBackViewModel.class, (Provider) FeedBackViewModel_Factory.create(disposable, data, session, book));
        map.put(PodcastViewModel.class, (Provider) PodcastViewModel_Factory.create(disposable, data, session, book));
        return new ViewModelFactory(map);
    }

    /** Idles the main looper until the condition holds (about 5 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
