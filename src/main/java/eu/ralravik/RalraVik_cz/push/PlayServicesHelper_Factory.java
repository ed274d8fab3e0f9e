/*
 * Dagger factory that builds a new PlayServicesHelper on every get(), pulling a Context and a
 * PushLogger from their providers at that moment. The static newInstance builds one directly from
 * ready values, and create wraps the two providers in a new factory.
 */
package eu.ralravik.RalraVik_cz.push;

import android.content.Context;

import eu.ralravik.javalib.push.logger.PushLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class PlayServicesHelper_Factory implements Factory<PlayServicesHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<PushLogger> pushLoggerProvider;

  public PlayServicesHelper_Factory(Provider<Context> contextProvider,
      Provider<PushLogger> pushLoggerProvider) {
    this.contextProvider = contextProvider;
    this.pushLoggerProvider = pushLoggerProvider;
  }

  @Override
  public PlayServicesHelper get() {
    // Providers are queried on each call, so each helper gets whatever instances they return at
    // that time.
    return newInstance(contextProvider.get(), pushLoggerProvider.get());
  }

  public static PlayServicesHelper_Factory create(Provider<Context> contextProvider,
      Provider<PushLogger> pushLoggerProvider) {
    return new PlayServicesHelper_Factory(contextProvider, pushLoggerProvider);
  }

  public static PlayServicesHelper newInstance(Context context, PushLogger pushLogger) {
    return new PlayServicesHelper(context, pushLogger);
  }
}
