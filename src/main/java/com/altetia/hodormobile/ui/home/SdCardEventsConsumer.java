/*
 * Turns each camera's SD-card record list into EventInfo rows, tagged with that camera's name,
 * MAC, hub UID and serial, and buffers them in the fragment's rdtEvents. Each call raises
 * finishedCamCount by one.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.p2p.p2pmodol.RdtRecordList;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.util.TwoBind;

import io.reactivex.functions.Consumer;

class SdCardEventsConsumer implements Consumer<TwoBind<CamInfo, RdtRecordList>> {
    EventListFragment fragment;

    @Override
    public void accept(TwoBind<CamInfo, RdtRecordList> rdtRecordListPair) throws Exception {
        fragment.finishedCamCount++;
        Trace.logDebug("isFromSdCard  accept"+rdtRecordListPair.second.size()+fragment.rdtEvents.size()+"    "+fragment.events.size());
        for (int i = 0; i < rdtRecordListPair.second.size(); i++) {
            Trace.logDebug("sss" + rdtRecordListPair.second.get(i));
            fragment.rdtEvents.add(new EventInfo(
                    rdtRecordListPair.first.getName(),
                    rdtRecordListPair.second.get(i),
                    rdtRecordListPair.first.getCamMac(),
                    rdtRecordListPair.first.getTutkUid(),
                    rdtRecordListPair.first.getSn()));
        }

        // Once the count reaches the size of cams, the buffer replaces the shown rows and the
        // fragment's subscription is disposed; for example, with 3 cameras the third call flushes.
        if (fragment.finishedCamCount >= fragment.cams.size()) {
            fragment.events.clear();
            fragment.events.addAll(fragment.rdtEvents);
            fragment.rdtEvents.clear();
            fragment.rv.getAdapter().notifyDataSetChanged();
            fragment.swipeRefreshlayout.setRefreshing(false);
            fragment.eventAdapter.loadMoreComplete();
            fragment.subscription.dispose();
        }
    }
}
