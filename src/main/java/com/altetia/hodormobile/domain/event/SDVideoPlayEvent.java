package com.altetia.hodormobile.domain.event;

/**
 * Posted when an SD-card video transfer has ended; carries no data.
 */
public class SDVideoPlayEvent {
}
