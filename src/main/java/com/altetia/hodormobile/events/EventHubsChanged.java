package com.altetia.hodormobile.events;

/**
 * Posted when the hub or camera list changed on the server, so lists reload; carries no data.
 */
public class EventHubsChanged {
}
