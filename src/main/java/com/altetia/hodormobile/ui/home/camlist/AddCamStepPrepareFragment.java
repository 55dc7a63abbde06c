/*
 * First step of adding a camera: it shows two untitled preparation instructions, hides the third,
 * and picks the guide video from the device type given by AddDeviceListFragment. Next opens
 * AddCamStepBehaveFragment with that type, and help opens AddCamPrepareHelpFragment.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altetia.hodormobile.R;

public class AddCamStepPrepareFragment extends BaseAddDeviceStepFragment {

  int videoType;

  @Override
  protected int getTitleRes() {
    return R.string.add_cam_step_behave_title;
  }

  @Override
  protected int getGuideVideoRes() {
    // Type 1 plays xtprepare, while 2, 3 and 0 all play proprepare.
    if (videoType != 1) {
      return R.raw.proprepare;
    } else {
      return R.raw.xtprepare;
    }
  }

  public void clickBNext() {
    Intent intent = new Intent(getContext(), AddCamStepBehaveFragment.class);
    // The type is passed on under "DASDA", the key that AddCamStepBehaveFragment reads to choose
    // its own video.
    intent.putExtra("DASDA", videoType);
    startFragment(intent);
  }

  public void clickHelp() {
    startFragment(new Intent(getContext(), AddCamPrepareHelpFragment.class));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // AddDeviceListFragment sets this to 1, 2 or 3. A missing key gives 0, which getGuideVideoRes
    // treats like 2 and 3.
    videoType = getArguments().getInt("DSADSAD");

    super.onViewCreated(view, savedInstanceState);

    tvTitle.setText(R.string.add_cam_step_pre_title);
    // 隐藏第3步
    llStep3.setVisibility(View.GONE);
    tvStep1Title.setText("");
    tvStep2Title.setText("");
    tvStep3Title.setText("");
    tvStep1.setText(R.string.add_cam_step_pre_desc_1);
    tvStep2.setText(R.string.add_cam_step_pre_desc_2);


    tvhelp.setText(R.string.add_cam_step_pre_help);
    btnNext.setText(R.string.next_step);
  }
}
