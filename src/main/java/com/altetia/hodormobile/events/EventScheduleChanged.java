package com.altetia.hodormobile.events;

/**
 * Posted after the custom schedules were saved; carries no data.
 */
public class EventScheduleChanged {
}
