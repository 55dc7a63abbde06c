/*
 * Shows three recording-length options (10, 15, 30 seconds) in the same three-row layout and
 * checks the index from the arguments, which defaults to 1. A click on an unselected row sends the
 * matching number of seconds to the camera with cmdHelper.updateScheduleLength. Only after the
 * camera call succeeds does it post EventScheduleLengthChanged and move the checked button. A
 * failure is logged and the old selection stays checked. Rows and buttons are paired by index, as
 * on the sensitivity screen.
 */
package com.altetia.hodormobile.ui.home.setting.pirsetting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventScheduleLengthChanged;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PIRVideoLeathSettingFragment extends BaseFragment {

    @Inject
    CmdHelper cmdHelper;
    CamInfo camInfo;

    LinearLayout llRadioGroup;

    List<RadioButton> radioButtons = new ArrayList<>();
    List<LinearLayout> radioLayouts = new ArrayList<>();
    /**
     * The index is converted to seconds before sending, so index 2 sends 30; the camera is
     * addressed by MAC and TUTK UID.
     */
    public Observable<Boolean> setLength(Integer lengthIndex, String camMac, String tutkUid) {
        return cmdHelper.updateScheduleLength(camMac, tutkUid, indexToSeconds(lengthIndex)).compose(applySchedulers());
    }
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_three_rbtn;
    }

    @Override
    protected int getTitleRes() {
        return R.string.pir_length;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        camInfo = (CamInfo) getArguments().get("camInfo");
        // Both a missing argument and an out-of-range one select index 1, which is 15 seconds.
        int lengthIndex = getArguments().getInt("lengthIndex", 1);
        if (0 > lengthIndex || 2 < lengthIndex) {
            lengthIndex = 1;
        }

        // The labels follow the same order as indexToSeconds: 10, 15, 30.
        int[] sensitivitys = new int[]{R.string.ten_senconds, R.string.fifteen_senconds, R.string.thirty_seconds};

        // each LinearLayout child holds its RadioButton as first child
        for(int i = 0; i<llRadioGroup.getChildCount(); i++){
            if(llRadioGroup.getChildAt(i) instanceof LinearLayout) {
                radioButtons.add(((RadioButton)((LinearLayout) llRadioGroup.getChildAt(i)).getChildAt(0)));
                // Counts only LinearLayout children, as in PIRSensitivitySettingFragment, because
                // the size is read before the add below.
                if(radioLayouts.size() == lengthIndex){
                    ((RadioButton)((LinearLayout) llRadioGroup.getChildAt(i)).getChildAt(0)).setChecked(true);
                }
                ((RadioButton)((LinearLayout) llRadioGroup.getChildAt(i)).getChildAt(0)).setText(sensitivitys[radioLayouts.size()]);
                radioLayouts.add((LinearLayout) llRadioGroup.getChildAt(i));
            }
        }

        for(LinearLayout linearLayout :radioLayouts){
            linearLayout.setOnClickListener(clickListener);
        }

    }


    // maps the option index to the recording length in seconds
    public int indexToSeconds(int index){
        // Any other index, for example -1 or 3, yields 15, the same as index 1.
        if(index == 0){
            return 10;
        }else if(index == 1){
            return 15;
        }else if(index == 2){
            return 30;
        }
        return 15;
    }

    View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int index = radioLayouts.indexOf(v);
            // Reselecting the current option sends no command to the camera.
            if(radioButtons.get(index).isChecked()){
                return;
            }
            // The buttons change only in the success consumer. If the command fails,
            // Trace.logException records it and the previously checked option stays checked.
            setLength(Integer.valueOf(index),camInfo.getCamMac(), camInfo.getTutkUid()).subscribe((Consumer<Boolean>) result -> {
                // Unlike the sensitivity event, this one carries seconds rather than the index:
                // clicking the first row posts 10.
                EventBus.getDefault().post(new EventScheduleLengthChanged(indexToSeconds(index)));
                for(int i = 0; i<radioButtons.size(); i++){
                    RadioButton radioButton = radioButtons.get(i);
                    if(index == i){
                        radioButton.setChecked(true);
                    }else {
                        radioButton.setChecked(false);
                    }
                }
            }, (Consumer<Throwable>) Trace::logException);

        }
    };

}
