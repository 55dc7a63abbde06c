/*
 * Dagger factory that builds PathUtils from a Context provider. get does no caching, so each call
 * constructs a new PathUtils, and that instance replaces the static one returned by getInstance.
 */
package com.altetia.hodormobile.domain.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathUtils_Factory implements Factory<PathUtils> {
  private final Provider<Context> contextProvider;

  public PathUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PathUtils get() {
    return new PathUtils(contextProvider.get());
  }

  public static PathUtils_Factory create(Provider<Context> contextProvider) {
    return new PathUtils_Factory(contextProvider);
  }
}
