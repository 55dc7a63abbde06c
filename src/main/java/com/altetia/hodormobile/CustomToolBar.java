/*
 * A FrameLayout that pads its top by the system window inset. The first positive top inset is
 * cached in a static field and persisted under "padding_top", so later instances, including ones
 * created after a restart, apply it in the constructor before any insets arrive.
 */
package com.altetia.hodormobile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetia.hodormobile.util.SharedPreferencesUtil;

public class CustomToolBar extends FrameLayout  {

    /**
     * 0 means unknown. It is shared by all instances for the life of the process.
     */
    private static int paddingTop =0;
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Only the first positive inset is recorded. Later changes are ignored while the cached
        // value is nonzero.
        if(insets.getSystemWindowInsetTop()>0 &&    paddingTop ==0) {
            SharedPreferencesUtil.putPreference(getContext(),"padding_top", insets.getSystemWindowInsetTop());
            paddingTop = insets.getSystemWindowInsetTop();
        }
        return super.onApplyWindowInsets(insets);
    }

    public CustomToolBar(@NonNull Context context) {
        this(context,null);
    }

    public CustomToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CustomToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context,attrs,defStyleAttr,0);
    }

    public CustomToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if(paddingTop==0){
            paddingTop = SharedPreferencesUtil.getPreference(getContext(),"padding_top",0);
        }

        // With no known value, the padding from XML or style is kept. An instance's padding is set
        // only here, at construction.
        setPadding(getPaddingLeft(),paddingTop==0?getPaddingTop():paddingTop,getPaddingRight(),getPaddingBottom());
    }

}
