package com.altetia.hodormobile.domain.p2p.p2pmodol;

import com.altetia.hodormobile.domain.model.EventInfo;

import java.util.ArrayList;

/**
 * Events merged from several hubs and cameras, newest first: each added event goes before the first
 * older one, after those with the same time.
 */
public class RdtEventList extends ArrayList<EventInfo> {

    @Override
    public boolean add(EventInfo eventInfo) {
        int index = 0;
        while (index < size() && get(index).getTimestamp() >= eventInfo.getTimestamp()) {
            index++;
        }
        super.add(index, eventInfo);
        return true;
    }
}
