package com.altetia.hodormobile.events;

/**
 * Posted when the first live frame is shown; carries no data.
 */
public class EventVideoStarted {
}
