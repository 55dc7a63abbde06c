/*
 * Singleton-scoped root Dagger component that injects the BaseApplication; its builder comes from
 * AndroidInjector.Builder and takes the application instance before building.
 */
package com.altetia.hodormobile.di.component;

import com.altetia.hodormobile.BaseApplication;

import dagger.Component;
import dagger.android.AndroidInjector;

import javax.inject.Singleton;

@Singleton
@Component
public interface AppComponent extends AndroidInjector<BaseApplication> {

  @Component.Builder
  abstract class Builder extends AndroidInjector.Builder<BaseApplication> {}
}
