/*
 * Declares an empty camera control interface with no members.
 */
package com.altetia.hodormobile.domain.service;

public interface CamControlService {
}
