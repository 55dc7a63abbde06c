package com.altetia.hodormobile.events;

/**
 * Posted when the purchase is confirmed, to start the store flow; carries no data.
 */
public class EventPurchase {
}
