/*
 * Turns the shared add-device step screen into a one-step QR scan prompt, where btnNext opens
 * HubScanFragment. onViewCreated hides steps two and three and fills in the texts after the base
 * setup has run.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.ui.home.setting.HubScanFragment;

public class AddHubStepScanFragment extends BaseAddDeviceStepFragment {


    @Override
    protected int getGuideVideoRes() {
        // Returning 0 puts BaseAddDeviceStepFragment in image mode, so this screen shows the QR
        // example in btnPlay and never creates a TextureView or MediaPlayer.
        return 0;
    }

    public void clickBtnNext() {
        startFragmentWithAnim(new Intent(getContext(), HubScanFragment.class), -1, 0);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llStep3.setVisibility(View.GONE);
        llStep2.setVisibility(View.GONE);
        tvTitle.setText(R.string.scan_qr_code);
        btnNext.setText(R.string.sacn_for_add);
        tvStep1Title.setText("");
        tvStep1.setText(R.string.add_hub_step_scan_desc);
    }
}
