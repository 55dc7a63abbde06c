/*
 * Wraps caller-supplied content in a SwipeRefreshLayout, inflated together with an error text view
 * from pull_to_refresh_layout. Callers chain setContentLayout and setOnRefreshListener, which both
 * return this, then call stopRefreshing when loading ends. setContentLayout has to be called
 * before stopRefreshing, since stopRefreshing uses the content view it creates.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.altetia.hodormobile.R;

public class PullToRefreshLayout  extends RelativeLayout{
    private TextView errorView;
    private SwipeRefreshLayout refreshLayout;
    private View contentView;

    public PullToRefreshLayout(Context context) {
        // Chains to the two-argument constructor, which runs initViews.
        this(context, null);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_layout,
                this, true);
        errorView = (TextView) findViewById(R.id.error_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // The spinner is drawn in the app's main color.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.main_color));
    }

    public PullToRefreshLayout setContentLayout(int contentLayoutId){
        // The refresh layout is passed as parent only to resolve layout params; attaching is done
        // by addView on the next line.
        contentView = LayoutInflater.from(getContext()).inflate(contentLayoutId, refreshLayout, false);
        // Explicit params override the inflated ones: full width, height wrapping the content.
        refreshLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void stopRefreshing() {
        refreshLayout.setVisibility(VISIBLE);
        // Throws if no content layout was set, because contentView is still null.
        contentView.setVisibility(VISIBLE);
        // Both views are made visible before the spinner stops.
        refreshLayout.setRefreshing(false);
    }

    public PullToRefreshLayout setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener){
        refreshLayout.setOnRefreshListener(listener);
        return this;
    }
}
