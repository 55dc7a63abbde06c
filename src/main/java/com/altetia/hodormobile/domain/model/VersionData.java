package com.altetia.hodormobile.domain.model;

/**
 * Marker for a firmware version offered by the server (CamVersionData or HubVersionData).
 */
public interface VersionData {
}
