/*
 * Shows the hub-added success screen and handles its exits through the back stack entry named
 * after AddDeviceListFragment. The next button and the intercepted back path both pop back to that
 * entry and remove it too. The underlined tv0 link pops only down to that entry and leaves it
 * showing.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;

public class AddHubVFragment extends BaseFragment {

    @Override
    protected int getTitleRes() {
        return R.string.add_device;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_add_hub_success;
    }

    @Override
    public void onPrepareExit() {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry is removed along
        // with everything above it.
        getFragmentManager().popBackStack("com.altetia.hodormobile.ui.home.camlist.AddDeviceListFragment", 1);
    }

    @Override
    public boolean shouldInterceptBack() {
        return true;
    }

    public void clickAddCam() {
        // Flag 0 pops only the entries above the named one, so AddDeviceListFragment ends up on
        // top.
        getFragmentManager().popBackStack("com.altetia.hodormobile.ui.home.camlist.AddDeviceListFragment", 0);
    }

    public void clickNext() {
       onPrepareExit();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView viewById = view.findViewById(R.id.tv0);
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again here together
        // with the underline.
        viewById.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }
}
