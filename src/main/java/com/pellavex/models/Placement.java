/*
 * Holds one job posting as twenty-one text fields covering title, terms, pay, dates, venue,
 * contact details and an image reference. They are written through setters, and some are read back
 * through getters. No value is checked or converted, so numbers such as Salary and Openings and
 * all the dates stay as text exactly as set. A field whose setter was never called reads back as
 * null, so a caller showing optional parts must allow for that.
 */
package com.pellavex.models;

// One job row of the placement and shared job lists.
public class Placement {

    private String Title;
    private String Type;
    private String Experience;
    /**
     * Salary and Salary_type are stored apart and nothing here joins them, so a view that needs
     * both must read both getters.
     */
    private String Salary;
    private String Salary_type;
    private String Qualification;
    /**
     * Openings is text, not a count; "10" and "ten" are both kept as given, and any arithmetic on
     * it needs parsing first.
     */
    private String Openings;
    private String Location;
    private String Domain;
    private String Industry_name;
    private String Description;
    /**
     * Start_date and End_date are independent strings; nothing here checks that the end falls
     * after the start.
     */
    private String Start_date;
    private String End_date;
    /**
     * Date and Time are kept separately from the start and end dates and are set on their own.
     */
    private String Date;
    private String Time;
    private String Venue;
    /**
     * The four contact fields are independent of each other; any of them can stay null while the
     * others are set.
     */
    private String Contact_person;
    private String Contact_mobile;
    private String Contact_Mail;
    private String Contact_URL;
    /**
     * Image holds whatever reference string the caller sets; this class neither loads nor checks
     * it.
     */
    private String Image;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getExperience() {
        return Experience;
    }

    public void setExperience(String Experience) {
        this.Experience = Experience;
    }

    public String getSalary() {
        return Salary;
    }

    public void setSalary(String Salary) {
        this.Salary = Salary;
    }

    public String getSalary_type() {
        return Salary_type;
    }

    public void setSalary_type(String Salary_type) {
        this.Salary_type = Salary_type;
    }

    public void setQualification(String Qualification) {
        this.Qualification = Qualification;
    }

    public String getOpenings() {
        return Openings;
    }

    public void setOpenings(String Openings) {
        this.Openings = Openings;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setDomain(String Domain) {
        this.Domain = Domain;
    }

    public String getIndustry_name() {
        return Industry_name;
    }

    public void setIndustry_name(String Industry_name) {
        this.Industry_name = Industry_name;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setStart_date(String Start_date) {
        this.Start_date = Start_date;
    }

    public String getEnd_date() {
        return End_date;
    }

    public void setEnd_date(String End_date) {
        this.End_date = End_date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public void setVenue(String Venue) {
        this.Venue = Venue;
    }

    public String getContact_person() {
        return Contact_person;
    }

    public void setContact_person(String Contact_person) {
        this.Contact_person = Contact_person;
    }

    public String getContact_mobile() {
        return Contact_mobile;
    }

    public void setContact_mobile(String Contact_mobile) {
        this.Contact_mobile = Contact_mobile;
    }

    public String getContact_Mail() {
        return Contact_Mail;
    }

    public void setContact_Mail(String Contact_Mail) {
        this.Contact_Mail = Contact_Mail;
    }

    public String getContact_URL() {
        return Contact_URL;
    }

    public void setContact_URL(String Contact_URL) {
        this.Contact_URL = Contact_URL;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }
}
