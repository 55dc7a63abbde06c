package com.altetia.hodormobile.events;

/**
 * Posted when the schedule screen is left with back; carries no data.
 */
public class EventBackScheduleMain {
}
