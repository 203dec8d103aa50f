/*
 * Holder for one news item with six string fields, each null until set and stored as given.
 */
package com.pellavex.models;

// One news or event row.
public class Events {

    private String Title;
    private String News;
    private String News_Date;
    /**
     * The date is kept as three separate strings; this class never combines or checks them, so any
     * formatting is left to the code that reads them.
     */
    private String News_Month;
    private String News_Year;
    /**
     * Kept as the string given; no image is loaded here.
     */
    private String News_Image;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getNews() {
        return News;
    }

    public void setNews(String News) {
        this.News = News;
    }

    public String getNews_Date() {
        return News_Date;
    }

    public void setNews_Date(String News_Date) {
        this.News_Date = News_Date;
    }

    public String getNews_Month() {
        return News_Month;
    }

    public void setNews_Month(String News_Month) {
        this.News_Month = News_Month;
    }

    public String getNews_Year() {
        return News_Year;
    }

    public void setNews_Year(String News_Year) {
        this.News_Year = News_Year;
    }

    public String getNews_Image() {
        return News_Image;
    }

    public void setNews_Image(String News_Image) {
        this.News_Image = News_Image;
    }
}
