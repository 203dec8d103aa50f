/*
 * Holds one testimonial as five text fields set through setters; Name, Course, Image and the
 * testimonial text can be read back, while Mobile can only be written.
 */
package com.pellavex.models;

// One testimonial row.
public class Testimonial {

    private String Name;
    private String Mobile;
    private String Course;
    private String Image;
    /**
     * This field has the same name as the class; in an expression such as the getter's return, the
     * simple name resolves to the field, not the type.
     */
    private String Testimonial;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getCourse() {
        return Course;
    }

    public void setCourse(String Course) {
        this.Course = Course;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getTestimonial() {
        return Testimonial;
    }

    public void setTestimonial(String Testimonial) {
        this.Testimonial = Testimonial;
    }
}
