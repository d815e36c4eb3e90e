package com.dratavia.conversion_events;

import com.dratavia.network.Api;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new EventsRepository on every get, asking the provider for the Api each time.
 */
public final class EventsRepository_Factory implements Factory<EventsRepository> {
  private final Provider<Api> appApiProvider;

  private EventsRepository_Factory(Provider<Api> appApiProvider) {
    this.appApiProvider = appApiProvider;
  }

  @Override
  public EventsRepository get() {
    return newInstance(appApiProvider.get());
  }

  public static EventsRepository_Factory create(Provider<Api> appApiProvider) {
    return new EventsRepository_Factory(appApiProvider);
  }

  public static EventsRepository newInstance(Api appApi) {
    return new EventsRepository(appApi);
  }
}
