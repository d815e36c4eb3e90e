/*
 * Dagger members injector that sets the mRegistrationManager field of a GetRegistrationParams
 * instance, which execute reads to fill gender and Google id.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.RegistrationManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GetRegistrationParams_MembersInjector
    implements MembersInjector<GetRegistrationParams> {
  private final Provider<RegistrationManager> mRegistrationManagerProvider;

  private GetRegistrationParams_MembersInjector(
      Provider<RegistrationManager> mRegistrationManagerProvider) {
    this.mRegistrationManagerProvider = mRegistrationManagerProvider;
  }

  @Override
  public void injectMembers(GetRegistrationParams instance) {
    // Calls get on the provider for every instance it injects. Whether they share one
    // RegistrationManager is up to the provider's scope.
    injectMRegistrationManager(instance, mRegistrationManagerProvider.get());
  }

  public static MembersInjector<GetRegistrationParams> create(
      Provider<RegistrationManager> mRegistrationManagerProvider) {
    return new GetRegistrationParams_MembersInjector(mRegistrationManagerProvider);
  }

  /**
   * Static so the field can be set without building an injector. It writes the package-private
   * field directly, so it must share that package.
   */
  public static void injectMRegistrationManager(
      GetRegistrationParams instance,
      RegistrationManager mRegistrationManager) {
    instance.mRegistrationManager = mRegistrationManager;
  }
}
