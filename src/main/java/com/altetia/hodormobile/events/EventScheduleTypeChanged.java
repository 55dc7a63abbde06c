package com.altetia.hodormobile.events;

/**
 * Posted after the schedule type was switched; carries no data.
 */
public class EventScheduleTypeChanged {
}
