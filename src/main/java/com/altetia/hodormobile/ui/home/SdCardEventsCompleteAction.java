/*
 * Completion handler for an SD-card record stream: it replaces the fragment's shown events with
 * the buffered rdtEvents, empties the buffer, refreshes the adapter, stops the spinner and
 * re-enables paging.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.util.Trace;

import io.reactivex.functions.Action;

class SdCardEventsCompleteAction implements Action {
    EventListFragment fragment;

    @Override
    public void run() throws Exception {
        Trace.logDebug("isFromSdCard  complete");
        fragment.events.clear();
        fragment.events.addAll(fragment.rdtEvents);
        fragment.rdtEvents.clear();
        fragment.eventAdapter.notifyDataSetChanged();
        fragment.swipeRefreshlayout.setRefreshing(false);
        fragment.eventAdapter.loadMoreComplete();
    }
}
