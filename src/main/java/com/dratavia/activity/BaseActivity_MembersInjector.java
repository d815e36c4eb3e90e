/*
 * Fills BaseActivity's single injected field, the ad manager. Its static injectMAdManager is also
 * called by subclass injectors such as AuthActivity_MembersInjector to fill the inherited field.
 */
package com.dratavia.activity;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("QualifierType")
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private BaseActivity_MembersInjector(Provider<FsAdManager> mAdManagerProvider) {
    this.mAdManagerProvider = mAdManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<FsAdManager> mAdManagerProvider) {
    return new BaseActivity_MembersInjector(mAdManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMAdManager(instance, mAdManagerProvider.get());
  }

  /**
   * It is public and static and takes any BaseActivity, so an injector for any subclass can set
   * this field without an instance of this injector.
   */
  public static void injectMAdManager(BaseActivity instance, FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }
}
