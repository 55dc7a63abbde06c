/*
 * Hub preparation step that shows two or three untitled instructions with the hubprepare video,
 * and whose next button opens AddHubStepScanFragment.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.internal.util.OSUtils;

public class AddHubStepPrepareFragment extends BaseAddDeviceStepFragment {

  @Override
  protected int getGuideVideoRes() {
    return R.raw.hubprepare;
  }

  public void clickBtnNext() {
    startFragment(new Intent(getContext(), AddHubStepScanFragment.class));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Where OSUtils.isSpecialOs() is true the third step is hidden. This is rechecked on every
    // resume, and nothing here makes the step visible again.
    if (OSUtils.isSpecialOs()) {
      llStep3.setVisibility(View.GONE);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    tvStep1Title.setText("");
    tvStep2Title.setText("");
    tvStep3Title.setText("");

    tvTitle.setText(R.string.add_hub_step_pre_title);
    tvStep1.setText(R.string.add_hub_step_pre_desc_1);
    tvStep2.setText(R.string.add_hub_step_pre_desc_2);
    // The third text is set only where the step stays shown, matching the check in onResume.
    if (!OSUtils.isSpecialOs()) {
      tvStep3.setText(R.string.add_hub_step_pre_desc_3);
    }
    btnNext.setText(R.string.next_step);
  }
}
