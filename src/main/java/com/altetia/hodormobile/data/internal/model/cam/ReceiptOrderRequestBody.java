package com.altetia.hodormobile.data.internal.model.cam;

/**
 * A store receipt and its subscription type; the type may be null.
 */
public class ReceiptOrderRequestBody {
    private String receipt;
    private Integer type;

    public ReceiptOrderRequestBody(String receipt, Integer type) {
        this.receipt = receipt;
        this.type = type;
    }

    public String getReceipt() {
        return receipt;
    }

    public Integer getType() {
        return type;
    }
}
