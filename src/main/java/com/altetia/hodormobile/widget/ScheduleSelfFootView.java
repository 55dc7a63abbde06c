/*
 * Inflates a footer layout and keeps its warning text view; visibility requests go to that text
 * view rather than to this frame.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetia.hodormobile.R;

public class ScheduleSelfFootView extends FrameLayout {
    TextView warningView;
    public ScheduleSelfFootView(@NonNull Context context) {
        this(context, null);
    }
    /**
     * super is not called, so this frame keeps its own visibility and only the warning text is
     * shown or hidden.
     */
    @Override
    public void setVisibility(int visibility) {

        warningView.setVisibility(visibility);
    }

    public ScheduleSelfFootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ScheduleSelfFootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);

    }

    public ScheduleSelfFootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        FrameLayout.inflate(getContext(), R.layout.footview_scheduleself, this);
        warningView = (TextView) findViewById(R.id.tv_add_warning_time);
    }
}
