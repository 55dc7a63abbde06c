package com.altetia.hodormobile.data.internal.model.cam;

/**
 * Names a hub by its sn (bind or delete).
 */
public class HubRequestBody {
    private String sn;

    public HubRequestBody(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }
}
