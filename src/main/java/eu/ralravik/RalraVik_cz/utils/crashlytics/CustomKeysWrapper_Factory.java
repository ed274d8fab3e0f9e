/*
 * Dagger factory for CustomKeysWrapper: create returns one lazily built shared factory through the
 * holder class, and every get call builds a new wrapper.
 */
package eu.ralravik.RalraVik_cz.utils.crashlytics;

import dagger.internal.Factory;

public final class CustomKeysWrapper_Factory implements Factory<CustomKeysWrapper> {
  @Override
  public CustomKeysWrapper get() {
    return newInstance();
  }

  public static CustomKeysWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomKeysWrapper newInstance() {
    return new CustomKeysWrapper();
  }

  private static final class InstanceHolder {
    private static final CustomKeysWrapper_Factory INSTANCE = new CustomKeysWrapper_Factory();
  }
}
