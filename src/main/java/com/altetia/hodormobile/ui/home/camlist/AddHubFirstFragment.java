/*
 * Intro shown before adding a camera when no hub is known: it shows a hub picture that matches the
 * device type from the arguments. On next it opens AddHubStepPrepareFragment and forwards that
 * type.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;

public class AddHubFirstFragment extends BaseFragment {

  ImageView imageView;

  /**
   * The default 1 is replaced in onViewCreated, and a missing "axx" key gives 0.
   */
  int deviceType = 1;

  @Override
  protected int getContentLayoutRes() {
    return R.layout.fragment_add_hub_first;
  }

  @Override
  protected int getTitleRes() {
    return R.string.add_device;
  }

  @SuppressLint("WrongConstant")
  public void clickBNext() {
    Intent intent = new Intent(getContext(), AddHubStepPrepareFragment.class);

    intent.putExtra("DSADSAD", deviceType);
    intent.setFlags(2);
    startFragment(intent);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    deviceType = getArguments().getInt("axx");
    super.onViewCreated(view, savedInstanceState);
    // Type 1 uses hub_with_mcam031, and any other value (2 or 3 from the camera tiles, or 0) uses
    // hub_with_cam_pro.
    if (deviceType != 1) {
      imageView.setImageResource(R.drawable.hub_with_cam_pro);
    } else {
      imageView.setImageResource(R.drawable.hub_with_mcam031);
    }
  }
}
