/*
 * Forwards the "cam_info" extra from the launching intent into a new intent aimed at
 * CamDetailFragment, then opens it through the base activity's startFragmentWithTransition.
 */
package com.altetia.hodormobile.ui.player;

import android.content.Intent;
import android.os.Bundle;

import com.altetia.hodormobile.BaseActivity;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;

public class CamSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = new Intent(this, CamDetailFragment.class);
        i.putExtra("cam_info", getIntent().getSerializableExtra("cam_info"));
        startFragmentWithTransition(i);
    }

}
