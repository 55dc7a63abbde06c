/*
 * Last step of adding a camera: it fills the shared step screen with three titled instructions and
 * a start button, and picks the guide video from the type passed by AddCamStepPrepareFragment. The
 * next button posts EventHubsChanged and unwinds the back stack, and the help link opens
 * AddCamBehaveHelpFragment.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.events.EventHubsChanged;

import org.greenrobot.eventbus.EventBus;

public class AddCamStepBehaveFragment extends BaseAddDeviceStepFragment {

  int videoType;

  @Override
  protected int getTitleRes() {
    return R.string.add_cam_step_behave_title;
  }

  @Override
  protected int getGuideVideoRes() {
    // Type 1 selects xtbehave, and every other value, including 0 from a missing key, selects
    // probehave.
    if (videoType != 1) {
      return R.raw.probehave;
    } else {
      return R.raw.xtbehave;
    }
  }

  public void clickBNext() {
    EventBus.getDefault().post(new EventHubsChanged());
    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry with this name is popped
    // together with everything above it.
    getFragmentManager().popBackStack("com.altetia.hodormobile.ui.home.camlist.AddDeviceListFragment", 1);
  }

  public void clickHelp() {
    startFragment(new Intent(getContext(), AddCamBehaveHelpFragment.class));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // This is read before super.onViewCreated, so videoType already holds the passed value for any
    // base setup that reads it; getArguments() must not be null.
    videoType = getArguments().getInt("DASDA");

    super.onViewCreated(view, savedInstanceState);

    tvTitle.setText(R.string.add_cam_step_behave_title);
    tvStep1Title.setText(R.string.add_cam_step_behave_desc_1_title);
    tvStep2Title.setText(R.string.add_cam_step_behave_desc_2_title);
    tvStep3Title.setText(R.string.add_cam_step_behave_desc_3_title);
    tvStep1.setText(R.string.add_cam_step_behave_desc_1);
    tvStep2.setText(R.string.add_cam_step_behave_desc_2);
    tvStep3.setText(R.string.add_cam_step_behave_desc_3);

    tvhelp.setText(R.string.add_cam_step_behave_help);
    btnNext.setText(R.string.start_use);
  }
}
