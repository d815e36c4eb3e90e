/*
 * Sets Sign's pndSign field from a Dagger provider. injectMembers fetches one value and passes it
 * to the static setter, which assigns the package-visible field.
 */
package com.dratavia.fsWebView.methods;

import com.pridatra.signapp.PNDSign;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class Sign_MembersInjector implements MembersInjector<Sign> {
  private final Provider<PNDSign> pndSignProvider;

  private Sign_MembersInjector(Provider<PNDSign> pndSignProvider) {
    this.pndSignProvider = pndSignProvider;
  }

  @Override
  public void injectMembers(Sign instance) {
    injectPndSign(instance, pndSignProvider.get());
  }

  /**
   * The only way to obtain an injector, since the constructor is private.
   */
  public static MembersInjector<Sign> create(Provider<PNDSign> pndSignProvider) {
    return new Sign_MembersInjector(pndSignProvider);
  }

  public static void injectPndSign(Sign instance, PNDSign pndSign) {
    instance.pndSign = pndSign;
  }
}
