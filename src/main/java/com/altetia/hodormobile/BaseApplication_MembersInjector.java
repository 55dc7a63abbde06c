/*
 * Puts a DispatchingAndroidInjector<Activity> into a BaseApplication's package-visible
 * activityInjector field. injectMembers asks the provider for a value on every call and passes it
 * to the static injectActivityInjector, which can also be called directly with any value.
 */
package com.altetia.hodormobile;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  public BaseApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    injectActivityInjector(instance, activityInjectorProvider.get());
  }

  public static void injectActivityInjector(
      BaseApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }
}
