/*
 * Shows three PIR sensitivity options (labels high, standard, low) in the shared three-row layout
 * and checks the one whose index came in the arguments. onViewCreated fills radioButtons and
 * radioLayouts in step, so one index refers to the same row in both lists; the click listener
 * relies on that pairing. A click on a row saves the new index in shared preferences, keyed by
 * account name and camera serial, posts it as an event, and leaves exactly that button checked.
 * Nothing is sent to the camera from here.
 */
package com.altetia.hodormobile.ui.home.setting.pirsetting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.events.EventPIRSensivityChanged;
import com.altetia.hodormobile.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PIRSensitivitySettingFragment extends BaseFragment {


    @Inject
    CmdHelper cmdHelper;
    @Inject
    GetAccountInfo accountInfo;
    /**
     * Taken from the "camInfo" argument; only its serial is used, as part of the preference key.
     */
    CamInfo camInfo;

    /**
     * Set by PIRSensitivitySettingFragment_ViewBinding from R.id.ll_radio_group and set back to
     * null by its unbind.
     */
    LinearLayout llRadioGroup;

    /**
     * Parallel to radioLayouts: entry i of each belongs to the same row.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    List<LinearLayout> radioLayouts = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_three_rbtn;
    }

    @Override
    protected int getTitleRes() {
        return R.string.warning_sensitivity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        camInfo = (CamInfo) getArguments().get("camInfo");
        int sensitivityIndex = getArguments().getInt("sensitivityIndex", 0);
        // An out-of-range index falls back to 0, so an argument of 5 checks the first option,
        // high.
        if (0 > sensitivityIndex || 2 < sensitivityIndex) {
            sensitivityIndex = 0;
        }
        // The array order fixes the meaning of the stored index: 0 is high, 1 standard, 2 low.
        // With three labels, the group can hold at most three LinearLayout children.
        int[] sensitivitys = new int[]{R.string.pir_sensitivity_high, R.string.pir_sensitivity_standard, R.string.pir_sensitivity_low};

        // each LinearLayout child holds its RadioButton as first child
        for(int i = 0; i<llRadioGroup.getChildCount(); i++){
            if(llRadioGroup.getChildAt(i) instanceof LinearLayout){
                radioButtons.add(((RadioButton)((LinearLayout) llRadioGroup.getChildAt(i)).getChildAt(0)));
                // radioLayouts.size() is read before the add below, so it counts earlier
                // LinearLayout rows and skips other child types. With children [row, divider, row,
                // row] the positions are 0, 1 and 2.
                if(radioLayouts.size() == sensitivityIndex){
                    ((RadioButton)((LinearLayout) llRadioGroup.getChildAt(i)).getChildAt(0)).setChecked(true);
                }
                ((RadioButton)((LinearLayout) llRadioGroup.getChildAt(i)).getChildAt(0)).setText(sensitivitys[radioLayouts.size()]);
                // This must stay after the setChecked and setText calls, which read the size
                // before it grows.
                radioLayouts.add((LinearLayout) llRadioGroup.getChildAt(i));
            }
        }


        // Listeners go on the row layouts, not on the buttons, so onClick receives a layout it can
        // find in radioLayouts.
        for(LinearLayout linearLayout :radioLayouts){
            linearLayout.setOnClickListener(clickListener);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // The clicked row's position in radioLayouts is also the matching index in
            // radioButtons.
            int index = radioLayouts.indexOf(v);
            // Clicking the option that is already selected saves nothing and posts no event.
            if(radioButtons.get(index).isChecked()){
                return;
            }
            // blockingGet waits on the click thread until the account is available, and only then
            // is the index written.
            SharedPreferencesUtil.setPirSensitivity(getContext(), accountInfo.blockingGet().getName(), camInfo.getSn(), index);
            // The event carries the option index (0 to 2), not a label or a level value.
            EventBus.getDefault().post(new EventPIRSensivityChanged(index));
            // Unchecks every other button so only the clicked option stays selected.
            for(int i = 0; i<radioButtons.size(); i++){
                RadioButton radioButton = radioButtons.get(i);
                if(index == i){
                    radioButton.setChecked(true);
                }else {
                    radioButton.setChecked(false);
                }
            }
        }
    };

}
