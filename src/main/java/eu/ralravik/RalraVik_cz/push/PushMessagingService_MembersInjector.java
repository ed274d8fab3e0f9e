/*
 * Fills a PushMessagingService's dependency fields from six javax.inject providers, in the pattern
 * dagger uses for members injection. The providers are captured at construction, either through
 * the constructor or through the static create. Each injectMembers call asks every provider for a
 * value and hands it to a static inject method that writes the matching public field. The static
 * inject methods can also be called one at a time to set a single field.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.floatingWindow.FloatingWindowManager;
import eu.ralravik.RalraVik_cz.push.notificationsDebug.NotificationsDebug;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.notificationHandler.Manager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushMessagingService_MembersInjector implements MembersInjector<PushMessagingService> {
  /**
   * Providers are held rather than values, so each injection calls get() again; whether that
   * yields a new object or a shared one depends on the binding.
   */
  private final Provider<Manager> notificationManagerProvider;

  private final Provider<NotificationConfigFactory> notificationConfigFactoryProvider;

  private final Provider<UserTokenManager> userTokenManagerProvider;

  private final Provider<NotificationsDebug> notificationsDebugProvider;

  private final Provider<PushFactory> pushFactoryProvider;

  private final Provider<FloatingWindowManager> floatingWindowManagerProvider;

  /**
   * Each argument must match the field it feeds; the six providers are stored unchanged for later
   * injectMembers calls.
   */
  public PushMessagingService_MembersInjector(
      Provider<Manager> notificationManagerProvider,
      Provider<NotificationConfigFactory> notificationConfigFactoryProvider,
      Provider<UserTokenManager> userTokenManagerProvider,
      Provider<NotificationsDebug> notificationsDebugProvider,
      Provider<PushFactory> pushFactoryProvider,
      Provider<FloatingWindowManager> floatingWindowManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationConfigFactoryProvider = notificationConfigFactoryProvider;
    this.userTokenManagerProvider = userTokenManagerProvider;
    this.notificationsDebugProvider = notificationsDebugProvider;
    this.pushFactoryProvider = pushFactoryProvider;
    this.floatingWindowManagerProvider = floatingWindowManagerProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same six providers in the same
   * order.
   */
  public static MembersInjector<PushMessagingService> create(
      Provider<Manager> notificationManagerProvider,
      Provider<NotificationConfigFactory> notificationConfigFactoryProvider,
      Provider<UserTokenManager> userTokenManagerProvider,
      Provider<NotificationsDebug> notificationsDebugProvider,
      Provider<PushFactory> pushFactoryProvider,
      Provider<FloatingWindowManager> floatingWindowManagerProvider) {
    return new PushMessagingService_MembersInjector(notificationManagerProvider, notificationConfigFactoryProvider, userTokenManagerProvider, notificationsDebugProvider, pushFactoryProvider, floatingWindowManagerProvider);
  }

  @Override
  public void injectMembers(PushMessagingService instance) {
    // Fields are set in declaration order; a provider that throws stops the sequence, leaving the
    // later fields as they were.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectNotificationConfigFactory(instance, notificationConfigFactoryProvider.get());
    injectUserTokenManager(instance, userTokenManagerProvider.get());
    injectNotificationsDebug(instance, notificationsDebugProvider.get());
    injectPushFactory(instance, pushFactoryProvider.get());
    injectFloatingWindowManager(instance, floatingWindowManagerProvider.get());
  }

  /**
   * Writes the field directly rather than through setNotificationManager, which is why the service
   * keeps these fields public.
   */
  public static void injectNotificationManager(PushMessagingService instance,
      Manager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectNotificationConfigFactory(PushMessagingService instance,
      NotificationConfigFactory notificationConfigFactory) {
    instance.notificationConfigFactory = notificationConfigFactory;
  }

  public static void injectUserTokenManager(PushMessagingService instance,
      UserTokenManager userTokenManager) {
    instance.userTokenManager = userTokenManager;
  }

  public static void injectNotificationsDebug(PushMessagingService instance,
      NotificationsDebug notificationsDebug) {
    instance.notificationsDebug = notificationsDebug;
  }

  public static void injectPushFactory(PushMessagingService instance, PushFactory pushFactory) {
    instance.pushFactory = pushFactory;
  }

  /**
   * Sets the floating window manager, which the service itself only exposes through its getter.
   */
  public static void injectFloatingWindowManager(PushMessagingService instance,
      FloatingWindowManager floatingWindowManager) {
    instance.floatingWindowManager = floatingWindowManager;
  }
}
