/*
 * List row showing a camera's name and a status icon. setData only stores the CamInfo; refresh
 * must then be called to update the views, and it does nothing while no camera is set. The hub's
 * status is checked before the camera's own status.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.model.CamInfo;

public class CamlistItem extends FrameLayout {
    TextView nameView;
    ImageView statusView;
    private CamInfo cam;

    public CamlistItem(@NonNull Context context) {
        super(context);
        inflate(getContext(), R.layout.item_cams_in_setting, this);
        nameView = findViewById(R.id.tv_cam_name);
        statusView = findViewById(R.id.im_cam_status);
    }

    public void refresh() {
        if (cam == null) {
            return;
        }
        nameView.setText(cam.getName());
        int res = 0;
        // Hub 0 shows outline and hub 2 connecting; otherwise camera status 0 and 2 map the same
        // way, then a new version shows the new icon, and with none of these res stays 0.
        if (cam.getHubStatus() == 0) {
            res = R.drawable.icon_outline;
        } else if (cam.getHubStatus() == 2) {
            res = R.drawable.icon_connecting;
        } else {
            if (cam.getStatus() == 0) {
                res = R.drawable.icon_outline;
            } else if (cam.getStatus() == 2) {
                res = R.drawable.icon_connecting;
            } else if (cam.isHasNewVer()) {
                res = R.drawable.icon_new;
            }
        }
        statusView.setImageResource(res);
    }

    public void setData(CamInfo cam) {
        this.cam = cam;
    }
}
