/*
 * Provides a singleton CamControlService implementation that declares no members itself.
 */
package com.altetia.hodormobile.data;

import com.altetia.hodormobile.domain.service.CamControlService;

import javax.inject.Singleton;

@Singleton
public class TUTKControlServiceImpl implements CamControlService {
}
