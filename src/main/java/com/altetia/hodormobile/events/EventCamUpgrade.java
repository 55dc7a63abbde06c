package com.altetia.hodormobile.events;

/**
 * Posted after a camera firmware update was sent; carries no data.
 */
public class EventCamUpgrade {
}
