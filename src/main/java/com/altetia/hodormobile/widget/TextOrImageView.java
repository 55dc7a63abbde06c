/*
 * Shows either an image or a text from one inflated layout that holds an image view and a text
 * view. Setting an image shows the image view and hides the text view, and setting a text does the
 * reverse, so only the last one set is visible. The remaining setters style the text view and look
 * it up again on every call.
 */
package com.altetia.hodormobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.altetia.hodormobile.R;

public class TextOrImageView extends FrameLayout {
    public TextOrImageView(@NonNull Context context) {
        this(context, null);
    }

    public TextOrImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextOrImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TextOrImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        FrameLayout.inflate(getContext(), R.layout.view_text_or_image, this);

    }

    /**
     * The same int is used as a drawable id or a string id depending on isImage; the lint
     * suppression is needed because the parameter is marked as a view id.
     */
    @SuppressLint("ResourceType")
    public void setImageOrText(@IdRes int res, boolean isImage) {
        if (isImage) {
            setImageResource(res);
        } else {
            setTextRes(res);
        }


    }

    public void setFakeBoldText(boolean fakeBoldText) {
        TextView tv = findViewById(R.id.tv);
        tv.getPaint().setFakeBoldText(fakeBoldText);
    }

    public void setImageResource(@DrawableRes int res) {
        findViewById(R.id.im).setVisibility(View.VISIBLE);
        findViewById(R.id.tv).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.im)).setImageResource(res);
    }

    /**
     * Takes a resolved color value, not a color resource id.
     */
    public void setTextColor(@ColorInt  int res) {
        TextView  tv= findViewById(R.id.tv);
        tv.setTextColor(res);
    }
    public void setTextRes(@StringRes int res) {
        findViewById(R.id.im).setVisibility(View.GONE);
        findViewById(R.id.tv).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv)).setText(res);
    }

    /**
     * Uses TextView's single-argument setTextSize, so the value is in scaled pixels (sp).
     */
    public void setTextSize(float r){
        TextView tv = findViewById(R.id.tv);
        tv.setTextSize(r);
    }


}
