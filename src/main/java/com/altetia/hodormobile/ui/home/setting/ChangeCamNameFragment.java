/*
 * Lets the user rename a camera. onViewCreated reads the CamInfo passed under "cam_info" and uses
 * it to fill the name field and the serial-number line. A confirm click sends the entered name and
 * the camera's serial to the ChangeCamName use case. On success it posts EventNameChanged with the
 * new name and the camera's MAC, then leaves the screen. Views are bound with ButterKnife in
 * onCreateView and unbound in onDestroyView, and setupClearButton ties the clear icon's visibility
 * to the field's focus and text.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.ChangeCamName;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.events.EventNameChanged;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面，设备管理，修改名字界面
 */


public class ChangeCamNameFragment extends BaseFragment {

    EditText editCamName;

    Button btnConfirm;

    ImageView editCamNameX;

    TextView tvCamNum;
    /**
     * Set from the arguments in onViewCreated. clickChangeName later reads its serial number and
     * MAC.
     */
    private CamInfo camInfo;

    @Inject
    ChangeCamName changeCamNameUseCase;

    /**
     * An empty field is rejected with a toast and nothing is sent. A name of only spaces is not
     * empty to TextUtils.isEmpty, so it is sent as typed.
     */
    public void clickChangeName() {
        String name = editCamName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), R.string.please_input_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // The camera id given to the use case is the serial from getSn. The MAC appears only in
        // the event posted on success.
        changeCamNameUseCase.setCamName(name)
                .setCamId(camInfo.getSn())
                .execute(ignore -> {
                    // Runs only on success. name is captured at click time, so the event carries
                    // the submitted text even if the field changes afterwards.
                    EventBus.getDefault().post(new EventNameChanged(name,camInfo.getCamMac()));
                    pressBack();

                });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_change_name;
    }

    @Override
    protected int getTitleRes() {
        return R.string.change_devices_name;
    }

    /**
     * Holds the ButterKnife binding created in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the root view returned by the superclass, so the view fields are set
        // before onViewCreated reads them.
        unbinder2 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the view fields and the confirm listener. It throws if called twice, so
        // exactly one bind per view lifetime is expected.
        unbinder2.unbind();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with arguments holding a CamInfo under "cam_info". Without
        // arguments, getArguments returns null and this line throws.
        camInfo = (CamInfo) getArguments().get("cam_info");
        editCamName.setText(camInfo.getName());
        // editCamNameX becomes views[0], the clear button, and starts hidden. The text listener is
        // added after the setText above, so the prefilled name does not make the icon appear.
        setupClearButton(editCamName, editCamNameX);
        tvCamNum.setText(getContext().getString(R.string.tv_device_sn, camInfo.getSn()));
    }

    /**
     * views[0] must exist and is the clear button; any further views are extras shown only while
     * the field has focus. Passing no views makes views[0] throw. Example: with focus and text
     * "Cam1", the icon is visible; tapping it sets "" and keeps focus, and afterTextChanged then
     * hides it.
     */
    public void setupClearButton(final EditText editText, final View... views) {

        editText.getText().toString();
        for (View v : views) {
            v.setVisibility(View.GONE);
        }

        views[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                // Requesting focus after clearing keeps the field focused, so the next typed
                // character makes the icon reappear.
                editText.requestFocusFromTouch();
            }
        });

        //get the EditText and assign to it a text changed listener
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //show the clear button only while the field is focused and not empty
                if (editable.length() > 0 && editText.isFocused()) {
                    views[0].setVisibility(View.VISIBLE);
                } else {
                    views[0].setVisibility(View.GONE);
                }
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // On gaining focus, the extra views appear and the clear button shows only when
                // there is text. On losing focus, every passed view hides, the clear button
                // included.
                if (hasFocus) {
                    String text = editText.getText().toString();
                    if (views.length > 1) {
                        for (int i = 1; i < views.length; i++) {

                            views[i].setVisibility(View.VISIBLE);
                        }
                    }
                    if (TextUtils.isEmpty(text)) {
                        views[0].setVisibility(View.GONE);
                    } else {
                        views[0].setVisibility(View.VISIBLE);
                    }

                } else {
                    for (View view : views) {

                        view.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
