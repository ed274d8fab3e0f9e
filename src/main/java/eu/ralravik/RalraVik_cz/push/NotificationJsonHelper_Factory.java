/*
 * Dagger factory for NotificationJsonHelper, which needs no dependencies: create() returns one
 * shared factory from a holder class, while get() builds a new helper on each call.
 */
package eu.ralravik.RalraVik_cz.push;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NotificationJsonHelper_Factory implements Factory<NotificationJsonHelper> {
  @Override
  public NotificationJsonHelper get() {
    return newInstance();
  }

  public static NotificationJsonHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationJsonHelper newInstance() {
    return new NotificationJsonHelper();
  }

  // Loaded only on first use of create(), giving a lazily created single factory without locking.
  private static final class InstanceHolder {
    private static final NotificationJsonHelper_Factory INSTANCE = new NotificationJsonHelper_Factory();
  }
}
