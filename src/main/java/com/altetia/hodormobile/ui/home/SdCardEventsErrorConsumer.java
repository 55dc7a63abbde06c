package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.util.Trace;

import io.reactivex.functions.Consumer;

/**
 * On error, the refresh spinner stops, buffered records are dropped and paging is re-enabled; the
 * events already shown stay.
 */
class SdCardEventsErrorConsumer implements Consumer<Throwable> {
    EventListFragment fragment;

    @Override
    public void accept(Throwable throwable) throws Exception {
        Trace.logException(throwable);
        fragment.swipeRefreshlayout.setRefreshing(false);
        fragment.eventAdapter.loadMoreComplete();
        fragment.rdtEvents.clear();
    }
}
