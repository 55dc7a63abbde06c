/*
 * Request body for a single tracking record made of category, action and label, all fixed at
 * construction.
 */
package com.altetia.hodormobile.data.internal.model.account;

/**
 * One usage tracking record.
 */
public class TrackingRequestBody {
    private String category;
    private String action;
    private String label;

    public TrackingRequestBody(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }
}
