package com.altetia.hodormobile.data.internal.model.cam;

/**
 * A request with an empty JSON body.
 */
public class EmptyRequestBody {
}
