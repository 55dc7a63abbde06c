package com.altetia.hodormobile.events;

/**
 * Asks the camera list to reload after a setting changed; carries no data.
 */
public class EventSettingRefresh {
}
