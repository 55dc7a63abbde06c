package com.altetia.hodormobile.data.internal.model.cam;

/**
 * Asks the server to shift every schedule by this time zone offset in hours.
 */
public class MoveScheduleRequestBody {
    private float offset;

    public MoveScheduleRequestBody(float offset) {
        this.offset = offset;
    }

    public float getOffset() {
        return offset;
    }
}
