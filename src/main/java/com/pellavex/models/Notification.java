/*
 * Carries one notification as two text fields, a date and a message, each read and written through
 * a plain getter and setter.
 */
package com.pellavex.models;

// One primary notification row.
public class Notification {

    private String Date;
    private String Message;

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
