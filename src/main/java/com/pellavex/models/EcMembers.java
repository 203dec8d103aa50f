/*
 * Holder for one committee member with five string fields, each null until set; the values are
 * kept as given with no checks. Email has a setter but no getter in this class.
 */
package com.pellavex.models;

// One executive committee member row.
public class EcMembers {

    private String SNo;
    private String Name;
    private String Role;
    private String Mobile;
    private String Email;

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

    public String getRole() {
        return Role;
    }

    public void setRole(String Role) {
        this.Role = Role;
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
}
