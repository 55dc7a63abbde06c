package com.altetia.hodormobile.events;

/**
 * Posted after a hub firmware update was sent; carries no data.
 */
public class EventHubUpgrade {
}
