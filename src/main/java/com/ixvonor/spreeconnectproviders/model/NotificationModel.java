/*
 * Wraps one message string, which is set once and read by NotificationAdapter for each row.
 */
package com.ixvonor.spreeconnectproviders.model;

/**
 * One notification's text.
 */
public class NotificationModel {
    private String message;

    public NotificationModel(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
