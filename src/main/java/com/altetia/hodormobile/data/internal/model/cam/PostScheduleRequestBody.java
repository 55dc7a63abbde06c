/*
 * Request body that stores a boolean as scheduletype: 1 for true, 0 for false.
 */
package com.altetia.hodormobile.data.internal.model.cam;

public class PostScheduleRequestBody {

    private int scheduletype=0;

    public PostScheduleRequestBody(boolean scheduletype) {
        this.scheduletype = scheduletype?1:0;
    }

}
