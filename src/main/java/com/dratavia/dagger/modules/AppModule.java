/*
 * Supplies application-wide singletons to the component: the Context handed in at construction,
 * and managers built directly with new, with AnalyticsManager receiving that same Context through
 * the graph.
 */
package com.dratavia.dagger.modules;

import android.content.Context;

import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.NetworkManager;
import com.dratavia.managers.RegistrationManager;
import com.pridatra.signapp.PNDSign;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    /**
     * Returned by provideContext, so every Context injected from this component is this one
     * object.
     */
    private Context mAppContext;

    public AppModule(Context appContext) {
        mAppContext = appContext;
    }

    @Provides
    @Singleton
    NetworkManager provideNetworkManager() {
        return new NetworkManager();
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mAppContext;
    }

    @Provides
    @Singleton
    AnalyticsManager provideAnalyticsManager(Context context) {
        return new AnalyticsManager(context);
    }

    @Provides
    @Singleton
    CookieManagerWrapper provideCookieManager() {
        return new CookieManagerWrapper();
    }

    @Provides
    @Singleton
    RegistrationManager provideRegistrationManager() {
        return new RegistrationManager();
    }

    @Provides
    @Singleton
    PNDSign providePNDSign() {
        // Built from fixed arguments; as a @Singleton it is the one signer the component hands out
        // wherever a PNDSign is requested, including NetworkModule's OkHttp binding.
        return new PNDSign("PANDA_SIGN_SECRET", 0);
    }
}
