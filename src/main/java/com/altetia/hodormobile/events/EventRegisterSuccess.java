package com.altetia.hodormobile.events;

/**
 * Posted after a successful sign-up, so the login screen refreshes its prefilled account.
 */
public class EventRegisterSuccess {
}
