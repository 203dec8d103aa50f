package com.pellavex.models;

// One photo or video gallery row: a year, an album or a single image or video.
public class Gallery {

    private String Year;
    private String Title;
    private String Image;
    private String Video_Code;

    public String getYear() {
        return Year;
    }

    public void setYear(String Year) {
        this.Year = Year;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getImage() {
        return Image;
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
