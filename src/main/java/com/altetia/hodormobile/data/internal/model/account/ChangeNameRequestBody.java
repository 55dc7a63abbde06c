/*
 * Request body holding a device sn and its new name, set once in the constructor.
 */
package com.altetia.hodormobile.data.internal.model.account;

/**
 * Renames the device with this sn.
 */
public class ChangeNameRequestBody {
    private String sn;
    private String name;

    public ChangeNameRequestBody(String sn, String name) {
        this.sn = sn;
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }
}
