/*
 * Frame that inflates view_finger into itself through a constructor chain ending in the
 * four-argument constructor, and offers one method to change its text.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetia.hodormobile.R;

public class FingerView extends FrameLayout {
    public FingerView(@NonNull Context context) {
        this(context,  null);
    }

    public FingerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FingerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.view_finger, this);
    }

    /**
     * Replaces the text of the tv child in the inflated layout with msg; visibility is not
     * changed.
     */
    public void setError(String msg){
        TextView tv = findViewById(R.id.tv);
        tv.setText(msg);
    }
}
