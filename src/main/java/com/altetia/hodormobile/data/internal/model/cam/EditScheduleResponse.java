package com.altetia.hodormobile.data.internal.model.cam;

import com.altetia.hodormobile.data.internal.model.BaseResponse;

/**
 * Answer to a schedule edit: success and the week string the server built from the periods.
 */
public class EditScheduleResponse extends BaseResponse {
    private String schedule;

    public String getSchedule() {
        return schedule;
    }
}
