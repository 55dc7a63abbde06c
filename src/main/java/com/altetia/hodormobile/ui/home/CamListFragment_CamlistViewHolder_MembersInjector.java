package com.altetia.hodormobile.ui.home;

import dagger.MembersInjector;

/**
 * Injector with nothing to set for the nested CamlistViewHolder.
 */
public final class CamListFragment_CamlistViewHolder_MembersInjector implements MembersInjector<CamListFragment.CamlistViewHolder> {
  @Override
  public void injectMembers(CamListFragment.CamlistViewHolder instance) {
    // The view holder has no injected members.
  }
}
