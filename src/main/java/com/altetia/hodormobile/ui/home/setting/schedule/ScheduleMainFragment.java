/*
 * Settings fragment that gives BaseFragment 0 for both its layout id and its title resource.
 */
package com.altetia.hodormobile.ui.home.setting.schedule;

import com.altetia.hodormobile.BaseFragment;

public class ScheduleMainFragment extends BaseFragment {
    
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

}
