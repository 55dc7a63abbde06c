/*
 * Request body with a contact and a message, both set once in the constructor.
 */
package com.altetia.hodormobile.data.internal.model.cam;

/**
 * User feedback: a contact and the message.
 */
public class FeedbackRequestBody {
    private String contact;
    private String message;

    public FeedbackRequestBody(String contact, String message) {
        this.contact = contact;
        this.message = message;
    }

    public String getContact() {
        return contact;
    }

    public String getMessage() {
        return message;
    }
}
