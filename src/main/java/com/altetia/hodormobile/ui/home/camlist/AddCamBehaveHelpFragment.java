/*
 * Help page for the camera step: it supplies its layout and the use_help title, and on every
 * resume it shows the third description block only where OSUtils.isSpecialOs() is true and hides
 * it otherwise.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.view.View;
import android.widget.LinearLayout;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.internal.util.OSUtils;

public class AddCamBehaveHelpFragment extends BaseFragment {

  LinearLayout llDisc3;

  @Override
  protected int getContentLayoutRes() {
    return R.layout.fragment_add_cam_behave_help;
  }

  @Override
  protected int getTitleRes() {
    return R.string.use_help;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (OSUtils.isSpecialOs()) {
      llDisc3.setVisibility(View.VISIBLE);
    } else {
      llDisc3.setVisibility(View.GONE);
    }
  }
}
