package com.altetia.hodormobile.data.adapter;

/**
 * Posted when the server rejects the session token (HTTP 401); the home screen then logs out.
 */
public class TokenErrorEvent {
}
