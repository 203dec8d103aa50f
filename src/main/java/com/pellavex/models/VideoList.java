/*
 * Holds one reference video as three text fields; Reference_Id and Video_Code are read back
 * through getters, while Image can only be set.
 */
package com.pellavex.models;

// One reference video row.
public class VideoList {

    private String Reference_Id;
    private String Image;
    private String Video_Code;

    public String getReference_Id() {
        return Reference_Id;
    }

    public void setReference_Id(String Reference_Id) {
        this.Reference_Id = Reference_Id;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getVideo_Code() {
        return Video_Code;
    }

    public void setVideo_Code(String Video_Code) {
        this.Video_Code = Video_Code;
    }
}
