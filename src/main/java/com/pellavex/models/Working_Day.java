/*
 * Reads out one working day's serial number, date, weekday and session as text; the class defines
 * getters only, so nothing in it sets these fields.
 */
package com.pellavex.models;

// One working day row.
public class Working_Day {

    private String SNo;
    private String Date;
    private String Day;
    private String Session;

    public String getSNo() {
        return SNo;
    }

    public String getDate() {
        return Date;
    }

    public String getDay() {
        return Day;
    }

    public String getSession() {
        return Session;
    }
}
