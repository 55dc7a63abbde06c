/*
 * Renders one hub in a settings list: its name, a status icon and a column of CamlistItem rows
 * built from the hub's camera list. setData stores the hub and callback and resizes the column in
 * place, reusing child views. refreshStatus repaints the hub row and asks each camera row to
 * refresh. Clicks on the hub row or a camera row go to the callback unless the hub or that camera
 * has status 2.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.HubInfo;

import java.util.List;

/**
 * One hub row with a child CamlistItem per camera. hubInfo must be set through setData before
 * refreshStatus or any click, or they throw on null.
 */
public class DevicesInSettingItem extends FrameLayout implements View.OnClickListener {

    private DevciesClickCallBack clickCallBack;
    HubInfo hubInfo;
    TextView nameView;
    ImageView statusView;
    LinearLayout camsLayout;
    private final View hubView;

    public interface DevciesClickCallBack {
        void onHubClick(HubInfo hubInfo);

        void onCamClick(CamInfo camInfo);
    }

    public DevicesInSettingItem(@NonNull Context context) {
        super(context);
        inflate(getContext(), R.layout.item_device_in_setting, this);
        nameView = findViewById(R.id.tv_hub_name);
        statusView = findViewById(R.id.im_status);
        hubView = findViewById(R.id.fl_hub);
        camsLayout = findViewById(R.id.ll_cams);
        hubView.setOnClickListener(this);
    }

    /**
     * Status 0 shows icon_outline and 2 shows icon_connecting; otherwise a hub with a new version
     * shows icon_new. If none of these apply, the resource is 0 and no icon is shown.
     */
    public void refreshStatus() {
        nameView.setText(hubInfo.getName());
        int res = 0;
        if (hubInfo.getStatus() == 0) {
            res = R.drawable.icon_outline;
        } else if (hubInfo.getStatus() == 2) {
            res = R.drawable.icon_connecting;
        } else if (hubInfo.isHasNewVer()) {
            res = R.drawable.icon_new;
        }
        statusView.setImageResource(res);
        for (int i = 0; i < camsLayout.getChildCount(); i++) {
            ((CamlistItem) camsLayout.getChildAt(i)).refresh();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_hub) {
            if (hubInfo.getStatus() == 2) return;
            if (clickCallBack != null)
                clickCallBack.onHubClick(hubInfo);
        } else {
            // Each camera row carries its index as its tag, set in updateCams, and that index is
            // looked up in the hub's current camera list.
            int tag = (int) view.getTag();
            CamInfo camInfo = hubInfo.getCamInfos().get(tag);
            if (camInfo.getStatus() == 2 ||
                    hubInfo.getStatus() == 2) return;
            if (clickCallBack != null)
                clickCallBack.onCamClick(camInfo);
        }
    }

    public void setData(HubInfo hubInfo, DevciesClickCallBack clickCallBack) {
        this.hubInfo = hubInfo;
        this.clickCallBack = clickCallBack;
        updateCams(hubInfo.getCamInfos());
    }


    private void updateCams(List<CamInfo> camInfos) {
        // A positive diff appends rows and a negative one trims rows from the end; then every row
        // is rebound by position. Example: 5 rows and 3 cameras give diff -2, so the view at index
        // 3 is removed twice.
        int diff = camInfos.size() - camsLayout.getChildCount();
        if (diff > 0) {
            for (int i = 0; i < diff; i++) {
                CamlistItem camlistItem = new CamlistItem(getContext());
                // The tag is the row's index, read before addView, so tags run 0..n-1; trimming
                // only from the end keeps them in step with the list.
                camlistItem.setTag(camsLayout.getChildCount());
                camlistItem.setOnClickListener(this);
                camsLayout.addView(camlistItem);
            }

        } else if (diff < 0) {
            diff = Math.abs(diff);
            // each removal shifts the following children down by one
            for (int i = 0; i < diff; i++)
                camsLayout.removeViewAt(camInfos.size());

        }

        // After resizing, the row count equals camInfos.size(), so camInfos.get(i) stays in range;
        // an empty list leaves no rows.
        for (int i = 0; i < camsLayout.getChildCount(); i++) {
            ((CamlistItem) camsLayout.getChildAt(i)).setData(camInfos.get(i));
        }
    }

}
