/*
 * Holds a classmate's registration number and name as strings, null until set and stored
 * unchanged.
 */
package com.pellavex.models;

// One classmate row.
public class Classmate {

    private String Reg_No;
    private String Name;

    public String getReg_No() {
        return Reg_No;
    }

    public void setReg_No(String Reg_No) {
        this.Reg_No = Reg_No;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
