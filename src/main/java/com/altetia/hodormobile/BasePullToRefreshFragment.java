/*
 * Swaps BaseFragment's default content setup for a PullToRefreshLayout that holds the subclass's
 * content layout. A pull gesture calls the abstract onRefresh, and the subclass ends the spinner
 * with stopRefreshing.
 */
package com.altetia.hodormobile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.altetia.hodormobile.widget.PullToRefreshLayout;

abstract public class BasePullToRefreshFragment extends BaseFragment {

    private PullToRefreshLayout refreshLayout;

    abstract public void onRefresh();

    /**
     * refreshLayout is set only in initContent, so this must not be called before onCreateView.
     */
    public void stopRefreshing() {
        refreshLayout.stopRefreshing();
    }

    @Override
    protected void initContent(final View rootView, LayoutInflater inflater) {
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);

        refreshLayout = new PullToRefreshLayout(getContext());
        refreshLayout.setContentLayout(getContentLayoutRes());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BasePullToRefreshFragment.this.onRefresh();
            }
        });

        contentContainer.addView(refreshLayout);

        // Binds after the refresh layout is attached, so views from the content layout can be
        // found. BaseFragment's onCreateView binds again afterwards.
        unbinder = ButterKnife.bind(this,rootView);
    }
}
