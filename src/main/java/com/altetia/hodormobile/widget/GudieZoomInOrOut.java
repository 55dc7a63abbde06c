/*
 * Full-screen hint overlay that inflates its own layout over a background image and removes itself
 * when tapped. Tapping anywhere on it, or on its remove button, stores false with
 * SharedPreferencesUtil.setShowZoomInOut before detaching it, so the hint is recorded as
 * dismissed.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.util.SharedPreferencesUtil;

/**
 * 引起用户那双手放大缩小预览画面
 */
public class GudieZoomInOrOut extends FrameLayout {
    public GudieZoomInOrOut(@NonNull Context context) {
        super(context);
        inflate(getContext(), R.layout.guide_zoom_in_or_out,this);
        setBackgroundResource(R.drawable.zoom_in_and_out);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesUtil.setShowZoomInOut(getContext(), false);
                // The parent is read at click time, so the view must still be attached to a
                // ViewGroup when the click arrives.
                ViewGroup parent = (ViewGroup) getParent();
                parent.removeView(GudieZoomInOrOut.this);
            }
        });
        // The remove button repeats the same steps as the whole-overlay click.
        findViewById(R.id.remove).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesUtil.setShowZoomInOut(getContext(), false);
                ViewGroup parent = (ViewGroup) getParent();
                parent.removeView(GudieZoomInOrOut.this);
            }
        });

    }
}
