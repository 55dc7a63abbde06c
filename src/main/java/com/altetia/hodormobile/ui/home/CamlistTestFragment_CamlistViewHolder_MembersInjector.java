/*
 * Dagger members injector for CamlistViewHolder that sets no fields; the holder gets its CmdHelper
 * through its constructor instead.
 */
package com.altetia.hodormobile.ui.home;

import dagger.MembersInjector;

public final class CamlistTestFragment_CamlistViewHolder_MembersInjector implements MembersInjector<CamlistTestFragment.CamlistViewHolder> {

    @Override
    public void injectMembers(CamlistTestFragment.CamlistViewHolder instance) {

    }

}
