/*
 * Placeholder shown when an event list has nothing to display. Every constructor chains to the
 * four-argument one, which inflates event_empty into this layout. The two show methods swap that
 * layout's image and message between a please-wait state and a notice that only seven days of data
 * are kept.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetia.hodormobile.R;

public class EventEmptyView extends LinearLayout {
    public EventEmptyView(@NonNull Context context) {
        this(context,  null);
    }

    public EventEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EventEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.event_empty, this);
    }

    /**
     * Looks up the child views on each call, so it relies on the inflate done in the constructor.
     */
    public void showWaiting(){

        ((ImageView) findViewById(R.id.im)).setImageResource(R.drawable.icon_no_event_01);
        ((TextView) findViewById(R.id.tv)).setText(R.string.nothing_please_wait);
    }
    public void showSevenDayNotice(){

        ((ImageView) findViewById(R.id.im)).setImageResource(R.drawable.icon_no_event_02);
        ((TextView) findViewById(R.id.tv)).setText(R.string.only_save_seven_day_data);
    }
}
