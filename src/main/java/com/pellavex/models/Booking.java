/*
 * Holder for one booking row with four string fields, each null until its setter is called; SNo,
 * Name, Course and Batch are stored as given, and none of them is checked or converted.
 */
package com.pellavex.models;

// One alumni meet booking row.
public class Booking {

    private String SNo;
    private String Name;
    private String Course;
    private String Batch;

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCourse() {
        return Course;
    }

    public void setCourse(String Course) {
        this.Course = Course;
    }

    public String getBatch() {
        return Batch;
    }

    public void setBatch(String Batch) {
        this.Batch = Batch;
    }
}
