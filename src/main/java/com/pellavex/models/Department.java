/*
 * Adds five department fields to what Student declares; all of them are strings kept as given and
 * null until set, so Total_Stu stays text rather than a count. Section and Total_Stu can only be
 * set, since no getters for them are declared here.
 */
package com.pellavex.models;

// One department help request row: a support request (Student) with the department's own fields.
public class Department extends Student {

    private String Dept_ID;
    private String Dept_Name;
    private String Course;
    private String Section;
    private String Total_Stu;

    public String getDept_ID() {
        return Dept_ID;
    }

    public void setDept_ID(String Dept_ID) {
        this.Dept_ID = Dept_ID;
    }

    public String getDept_Name() {
        return Dept_Name;
    }

    public void setDept_Name(String Dept_Name) {
        this.Dept_Name = Dept_Name;
    }

    public String getCourse() {
        return Course;
    }

    public void setCourse(String Course) {
        this.Course = Course;
    }

    public void setSection(String Section) {
        this.Section = Section;
    }

    public void setTotal_Stu(String Total_Stu) {
        this.Total_Stu = Total_Stu;
    }
}
