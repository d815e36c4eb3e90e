/*
 * Fills BaseWebViewActivity's injected fields from Dagger providers. injectMembers first sets the
 * base activity's ad manager through BaseActivity_MembersInjector, then sets this class's auth,
 * routing, cookie and ad manager fields. Each value is read from its provider when injectMembers
 * runs, and the static inject methods set a single field directly.
 */
package com.dratavia.activity;

import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.FsAdManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseWebViewActivity_MembersInjector implements MembersInjector<BaseWebViewActivity> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private final Provider<FsAuthManager> authManagerProvider;

  private final Provider<FsRoutingManager> mRoutingManagerProvider;

  private final Provider<CookieManagerWrapper> mCookieManagerProvider;

  /**
   * Supplies this class's own mAdManager, separate from the provider used for the base class
   * field.
   */
  private final Provider<FsAdManager> mAdManagerProvider2;

  private BaseWebViewActivity_MembersInjector(Provider<FsAdManager> mAdManagerProvider,
      Provider<FsAuthManager> authManagerProvider,
      Provider<FsRoutingManager> mRoutingManagerProvider,
      Provider<CookieManagerWrapper> mCookieManagerProvider,
      Provider<FsAdManager> mAdManagerProvider2) {
    this.mAdManagerProvider = mAdManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.mRoutingManagerProvider = mRoutingManagerProvider;
    this.mCookieManagerProvider = mCookieManagerProvider;
    this.mAdManagerProvider2 = mAdManagerProvider2;
  }

  @Override
  public void injectMembers(BaseWebViewActivity instance) {
    // Base class fields are filled first, then the subclass's own fields.
    BaseActivity_MembersInjector.injectMAdManager(instance, mAdManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectMRoutingManager(instance, mRoutingManagerProvider.get());
    injectMCookieManager(instance, mCookieManagerProvider.get());
    injectMAdManager(instance, mAdManagerProvider2.get());
  }

  /**
   * The argument order must match the constructor, since the two ad manager providers share a type
   * and a swap would not be caught.
   */
  public static MembersInjector<BaseWebViewActivity> create(
      Provider<FsAdManager> mAdManagerProvider, Provider<FsAuthManager> authManagerProvider,
      Provider<FsRoutingManager> mRoutingManagerProvider,
      Provider<CookieManagerWrapper> mCookieManagerProvider,
      Provider<FsAdManager> mAdManagerProvider2) {
    return new BaseWebViewActivity_MembersInjector(mAdManagerProvider, authManagerProvider, mRoutingManagerProvider, mCookieManagerProvider, mAdManagerProvider2);
  }

  public static void injectAuthManager(BaseWebViewActivity instance, FsAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectMRoutingManager(BaseWebViewActivity instance, FsRoutingManager mRoutingManager) {
    instance.mRoutingManager = mRoutingManager;
  }

  public static void injectMCookieManager(BaseWebViewActivity instance,
      CookieManagerWrapper mCookieManager) {
    instance.mCookieManager = mCookieManager;
  }

  /**
   * Sets only this class's mAdManager. The base class field of the same name is set in
   * BaseActivity_MembersInjector.
   */
  public static void injectMAdManager(BaseWebViewActivity instance, FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }
}
