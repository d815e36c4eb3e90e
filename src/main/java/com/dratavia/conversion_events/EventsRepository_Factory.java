/*
 * Builds an EventsRepository around an Api, taking the Api from the provider on each get call.
 * newInstance does the construction and can be used directly when an Api is already at hand, so
 * every get yields a new repository.
 */
package com.dratavia.conversion_events;

import com.dratavia.network.Api;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventsRepository_Factory implements Factory<EventsRepository> {
  private final Provider<Api> apiProvider;

  private EventsRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EventsRepository get() {
    return newInstance(apiProvider.get());
  }

  public static EventsRepository_Factory create(Provider<Api> apiProvider) {
    return new EventsRepository_Factory(apiProvider);
  }

  public static EventsRepository newInstance(Api api) {
    return new EventsRepository(api);
  }
}
