package com.pellavex.models;

// One department help request row.
public class Department {

    private String Dept_ID;
    private String Dept_Name;
    private String Course;
    private String Section;
    private String Total_Stu;
    private String Mobile;
    private String Type_of_Help;
    private String Description;
    private String Start_Date;
    private String End_Date;
    private String Duration;
    private String Amount;
    private String Acc_Holder;
    private String Bank;
    private String Acc_No;
    private String Ifsc_Code;
    private String Acc_Type;
    private String Branch;
    private String Tez_Id;
    private String Paytm;
    private String Image;
    private String Status;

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

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
