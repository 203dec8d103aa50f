/*
 * Holds one membership notification as six text fields filled through setters; nothing is checked
 * or converted, so Amount and Date stay in exactly the text form they were given.
 */
package com.pellavex.models;

// One membership notification row.
public class Membership {

    private String Name;
    private String Mobile;
    private String Type;
    /**
     * Amount is text, so comparing two amounts as strings orders them by characters, not by value:
     * "900" sorts after "1000".
     */
    private String Amount;
    private String Status;
    private String Date;

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }
}
