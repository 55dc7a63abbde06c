/*
 * Dagger members injector for DvPlayerActivity; injectMembers sets no fields.
 */
package com.altetia.hodormobile.ui.player;

import dagger.MembersInjector;

public final class DvPlayerActivity_MembersInjector
    implements MembersInjector<DvPlayerActivity> {
  @Override
  public void injectMembers(DvPlayerActivity instance) {}
}
