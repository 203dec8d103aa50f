/*
 * Plain holder for one alumnus, with fifteen string fields and only the default constructor, so a
 * row is built by calling setters one by one and each field stays null until set. Values are kept
 * exactly as given, with no parsing, trimming or checks, so even SNo stays text. Email, Degree,
 * Shift and Office_Location have setters but no getters in this class.
 */
package com.pellavex.models;

// One alumnus row of the friends and membership lists.
public class Alumni {

    private String SNo;
    private String Name;
    private String Mobile;
    private String Email;
    private String Degree;
    private String Course;
    private String Shift;
    private String Batch;
    /**
     * Stored only as a string; this class neither loads nor checks the image it refers to.
     */
    private String Image;
    private String Location;
    private String Country;
    private String Status;
    private String Enterprise;
    /**
     * Kept as free text; nothing in it is interpreted here.
     */
    private String Experience;
    private String Office_Location;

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

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setDegree(String Degree) {
        this.Degree = Degree;
    }

    public String getCourse() {
        return Course;
    }

    public void setCourse(String Course) {
        this.Course = Course;
    }

    public void setShift(String Shift) {
        this.Shift = Shift;
    }

    public String getBatch() {
        return Batch;
    }

    public void setBatch(String Batch) {
        this.Batch = Batch;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getEnterprise() {
        return Enterprise;
    }

    public void setEnterprise(String Enterprise) {
        this.Enterprise = Enterprise;
    }

    public String getExperience() {
        return Experience;
    }

    public void setExperience(String Experience) {
        this.Experience = Experience;
    }

    public void setOffice_Location(String Office_Location) {
        this.Office_Location = Office_Location;
    }
}
