/*
 * Static help page for the camera prepare step that only supplies its layout and the use_help
 * title to BaseFragment.
 */
package com.altetia.hodormobile.ui.home.camlist;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;

public class AddCamPrepareHelpFragment extends BaseFragment {

  @Override
  protected int getContentLayoutRes() {
    return R.layout.fragment_add_cam_prepare_help;
  }

  @Override
  protected int getTitleRes() {
    return R.string.use_help;
  }
}
