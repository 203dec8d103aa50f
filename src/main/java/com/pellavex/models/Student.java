/*
 * Holds one help record as twenty-six text fields. They record who asked, with identity, course,
 * batch and mobile; what help and for how long; the sum; where a payment would go; family
 * background; a status; an image reference; and the supporter's name. Each field has a plain
 * getter and setter, and nothing is checked or converted, so serial numbers, years, durations and
 * amounts are strings exactly as set. An unset field reads back as null, so a caller showing
 * optional parts such as Support_Name must allow for it.
 */
package com.pellavex.models;

// One help request or response row: a student's, a department's or an alumnus' support.
public class Student {

    /**
     * SNo is a string, so sorting rows by it follows character order: "10" comes before "9".
     */
    private String SNo;
    private String Student_Id;
    private String Name;
    private String Degree;
    private String Department;
    private String Batch;
    /**
     * Year and Batch are free text; no range or format is enforced.
     */
    private String Year;
    private String Mobile;
    private String Type_of_Help;
    private String Description;
    private String Start_Date;
    private String End_Date;
    /**
     * Duration is stored as given and is not worked out from Start_Date and End_Date, so the three
     * can disagree.
     */
    private String Duration;
    /**
     * Amount is text; summing several requests needs each one parsed first, and a value written as
     * "15,000" would make Integer.parseInt throw.
     */
    private String Amount;
    /**
     * Acc_Holder through Branch, and the two fields after them, hold payment routing details as
     * plain strings, with no format check on account number or IFSC code.
     */
    private String Acc_Holder;
    private String Bank;
    private String Acc_No;
    private String Ifsc_Code;
    private String Acc_Type;
    private String Branch;
    private String Tez_Id;
    private String Paytm;
    /**
     * Family_Bg is free text with no length limit.
     */
    private String Family_Bg;
    /**
     * Status is free text; no set of allowed values is enforced here, so any comparison against it
     * depends on exact spelling and case.
     */
    private String Status;
    private String Image;
    /**
     * Support_Name stays null until it is set, so code that renders it must allow for null.
     */
    private String Support_Name;

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getStudent_Id() {
        return Student_Id;
    }

    public void setStudent_Id(String Student_Id) {
        this.Student_Id = Student_Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String Degree) {
        this.Degree = Degree;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String Department) {
        this.Department = Department;
    }

    public String getBatch() {
        return Batch;
    }

    public void setBatch(String Batch) {
        this.Batch = Batch;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String Year) {
        this.Year = Year;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getType_of_Help() {
        return Type_of_Help;
    }

    public void setType_of_Help(String Type_of_Help) {
        this.Type_of_Help = Type_of_Help;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getStart_Date() {
        return Start_Date;
    }

    public void setStart_Date(String Start_Date) {
        this.Start_Date = Start_Date;
    }

    public String getEnd_Date() {
        return End_Date;
    }

    public void setEnd_Date(String End_Date) {
        this.End_Date = End_Date;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String Duration) {
        this.Duration = Duration;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getAcc_Holder() {
        return Acc_Holder;
    }

    public void setAcc_Holder(String Acc_Holder) {
        this.Acc_Holder = Acc_Holder;
    }

    public String getBank() {
        return Bank;
    }

    public void setBank(String Bank) {
        this.Bank = Bank;
    }

    public String getAcc_No() {
        return Acc_No;
    }

    public void setAcc_No(String Acc_No) {
        this.Acc_No = Acc_No;
    }

    public String getIfsc_Code() {
        return Ifsc_Code;
    }

    public void setIfsc_Code(String Ifsc_Code) {
        this.Ifsc_Code = Ifsc_Code;
    }

    public String getAcc_Type() {
        return Acc_Type;
    }

    public void setAcc_Type(String Acc_Type) {
        this.Acc_Type = Acc_Type;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String Branch) {
        this.Branch = Branch;
    }

    public String getTez_Id() {
        return Tez_Id;
    }

    public void setTez_Id(String Tez_Id) {
        this.Tez_Id = Tez_Id;
    }

    public String getPaytm() {
        return Paytm;
    }

    public void setPaytm(String Paytm) {
        this.Paytm = Paytm;
    }

    public String getFamily_Bg() {
        return Family_Bg;
    }

    public void setFamily_Bg(String Family_Bg) {
        this.Family_Bg = Family_Bg;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getSupport_Name() {
        return Support_Name;
    }

    public void setSupport_Name(String Support_Name) {
        this.Support_Name = Support_Name;
    }
}
