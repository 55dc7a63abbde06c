/*
 * Vertical picker of strings, built on a RecyclerView with a LinearSnapHelper and an adapter over
 * the items list. After each scroll step, and when scrolling stops or settles, findCenterHolder
 * finds the row nearest the vertical center, marks it white and stores its text in selected. That
 * text is then reported to the listener. setItems swaps in a new list on the RecyclerView's
 * message queue, picks the selection and scrolls to it with listening turned off.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.util.Trace;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends FrameLayout {

    RecyclerView recyclerView;
    List<String> items = new ArrayList<>();
    OnSelectionChanged listener;
    /**
     * Last RecyclerView scroll state: 0 idle, 1 dragging, 2 settling; it starts idle.
     */
    int scrollState = 0;
    String selected = null;
    /**
     * False only while the runnable posted by setItems runs; the scroll callbacks return early
     * during that time.
     */
    boolean listening = true;
    boolean canScroll = true;
    String tag="WheelView";
    public WheelView(Context context) {
        this(context, null);
    }



    /**
     * Compares vertical centers on screen, since index 1 of the location array is y despite the X
     * names. E.g. with the list center at 500, v1 at 480 and v2 at 530, 20 < 30 gives true. A tie
     * returns false.
     */
    public boolean isCloserToCenter(View v1, View v2) {
        int[] location = new int[2];
        v1.getLocationOnScreen(location);
        int v1X = location[1] + (v1.getHeight() / 2);
        v2.getLocationOnScreen(location);
        int v2X = location[1] + (v2.getHeight() / 2);
        recyclerView.getLocationOnScreen(location);
        int centerX = location[1] + (recyclerView.getHeight() / 2);
        return (Math.abs(centerX - v1X) < Math.abs(centerX - v2X));
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView.ViewHolder findCenterHolder() {
        int colorSelected = ContextCompat.getColor(getContext(), R.color.c_white);
        int colorNormal = ContextCompat.getColor(getContext(), R.color.c4d4d4d);

        // Walks adjacent pairs from the top; the first child that is closer to center than the one
        // below it is taken as the center row. Until then each pair is colored grey above and
        // white below, so if no pair matches, the last child ends white and is chosen.
        for (int i = 0; i < recyclerView.getChildCount() - 1; i++) {
            if (isCloserToCenter(recyclerView.getChildAt(i), recyclerView.getChildAt(i + 1))) {
                ((TextView) recyclerView.getChildAt(i)).setTextColor(colorSelected);
                ((TextView) recyclerView.getChildAt(i + 1)).setTextColor(colorNormal);
                try {
                    // An unbound row has adapter position -1, which makes items.get throw; the
                    // exception is logged and null returned.
                    selected = items.get(recyclerView.getChildViewHolder(recyclerView.getChildAt(i)).getAdapterPosition());
                    return recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                } catch (Exception e) {
                    Trace.logException(e);
                }
                return null;
            }
            ((TextView) recyclerView.getChildAt(i)).setTextColor(colorNormal);
            ((TextView) recyclerView.getChildAt(i + 1)).setTextColor(colorSelected);
        }
        try {
            selected = items.get(recyclerView.getChildViewHolder(recyclerView.getChildAt(recyclerView.getChildCount() - 1)).getAdapterPosition());
            return recyclerView.getChildViewHolder(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        } catch (Exception e) {
            Trace.logException(e);
        }
        return null;
    }

    public String getSelectedString() {
        return selected;
    }

    /**
     * Keeps the current selection when it is in the new list; otherwise setItems falls back to the
     * first item.
     */
    public void setDatas(List<String> datas) {
        setItems(datas, selected);
    }

    public void setOnSelectionChanged(OnSelectionChanged listener) {
        this.listener = listener;
    }

    public interface OnSelectionChanged {

        void onItemSelected(String selectedString);
        void onScrollingChanged(boolean isScrolling);

    }

    /**
     * Runs later on the RecyclerView's queue, so getSelectedString still returns the old value
     * right after this call. The new list must not be empty, because a missing selection is
     * replaced by item 0. A null selection also picks item 0 but skips the scroll.
     */
    public void setItems(List<String> items, String selection) {
recyclerView.post(new Runnable() {
    @Override
    public void run() {
        listening=false;
        WheelView.this.items.clear();
        WheelView.this.items.addAll(items);
        if (!WheelView.this.items.contains(selection)) {
            selected = WheelView.this.items.get(0);
        } else {
            selected = selection;
        }
        recyclerView.getAdapter().notifyDataSetChanged();

        if (selection != null) {
            scrollToItem(selected);
        }
        listening=true;
    }
});

    }

    /**
     * Scrolls to the target's index, or else to the current selection's; if neither is in the
     * list, nothing moves. scrollToPosition only brings the row into view and does not itself
     * center it.
     */
    public void scrollToItem(String target) {

                int toIndex = items.indexOf(target);
                int old = items.indexOf(selected);
               Trace.logDebug(tag+"   "+target+":"+ toIndex+"   "+selected+":"+ old);
                if (toIndex>=0) {
                    recyclerView.getLayoutManager().scrollToPosition(toIndex);
                } else if (old>=0) {
                    recyclerView.getLayoutManager().scrollToPosition(old);
                }

    }
    public void setTAG(String s){
        this.tag=s;
    }
    public WheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(getContext(), R.layout.wheelview, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // canScroll switches vertical scrolling on or off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return canScroll;
            }
        }
                ;
        recyclerView.setLayoutManager(layoutManager);
        // Rows bound later are colored from selected, matching what findCenterHolder paints on
        // visible rows.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_wheel_view, items) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
                if(selected!=null&&selected.equals(item)){
                    helper.setTextColor(R.id.tv, ContextCompat.getColor(WheelView.this.getContext(), R.color.c_white));
                }else{
                    helper.setTextColor(R.id.tv, ContextCompat.getColor(WheelView.this.getContext(), R.color.c4d4d4d));
                }

            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Trace.logDebug(tag+"  "+newState);
                if(!listening){
                    return;
                }
                // onScrollingChanged fires only when the state changes, with true for dragging or
                // settling.
                if (listener != null&&scrollState!=newState) {
                  listener.onScrollingChanged(newState!=0);
                }
                scrollState = newState;
                // Selection is taken at idle and at settling, not while dragging. If
                // findCenterHolder returns null, the call on it throws into the empty catch, and
                // selected keeps whatever value it already had.
                if (scrollState == 0||scrollState==2) {
                    try {
                       selected = items.get(findCenterHolder().getAdapterPosition());
                    } catch (Exception e) {
                    }
                    if (listener != null) {
                        listener.onItemSelected(selected);
                    }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(!listening){
                    return;
                }
                try {
                   // Runs on every scroll step, so onItemSelected can fire many times per gesture,
                   // each time with the row then nearest the center.
                   selected = items.get(findCenterHolder().getAdapterPosition());
                } catch (Exception e) {
                }
                if (listener != null) {
                    listener.onItemSelected(selected);
                }
                Trace.logDebug(tag+"  "+recyclerView.getLayoutManager().getItemCount()+"    "+recyclerView.getChildCount());
            }
        });
    }

}
