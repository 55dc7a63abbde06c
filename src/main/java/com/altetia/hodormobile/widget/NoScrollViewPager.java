/*
 * ViewPager whose swiping can be switched off at runtime with setScroll. While disabled it never
 * intercepts touches, so children still receive them, and it consumes its own touch events without
 * paging. While enabled it calls the optional listener before normal ViewPager handling.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false when disabled lets child views keep their clicks and scrolls.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }
    OnScrollEvent scrollListener;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Called for each touch event the pager handles while swiping is enabled, not just once
        // per gesture.
        if (scrollEnabled) {
            if (scrollListener != null) {
                scrollListener.onTouched();
            }
            return super.onTouchEvent(ev);
        }
        // Returning true consumes the event, so nothing above receives it and no page change
        // starts.
        return true;
    }

    public void setOnScrollEvent(OnScrollEvent scrollListener) {
        this.scrollListener = scrollListener;
    }
    public interface OnScrollEvent{
        void onTouched();
    }


    public void setScroll(boolean able) {
        scrollEnabled = able;
    }
}
