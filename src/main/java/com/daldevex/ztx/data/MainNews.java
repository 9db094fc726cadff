/*
 * A news item holding an image URL, a title, a number and a type count. The one-argument
 * constructor sets only the type count, leaving image and title null and number 0. Only setNumber
 * returns this.
 */
package com.daldevex.ztx.data;

public class MainNews {
    private String imageUrl;
    private String title;
    private int number;
    private int TypeCount;

    public int getTypeCount() {
        return TypeCount;
    }

    public void setTypeCount(int typeCount) {
        TypeCount = typeCount;
    }

    public int getNumber() {
        return number;
    }

    public MainNews setNumber(int number) {
        this.number = number;
        return this;
    }

    @Override
    public String toString() {
        return "MainNews{" +
                "imageUrl='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", number=" + number +
                ", TypeCount=" + TypeCount +
                '}';
    }

    public MainNews(int typeCount) {
        TypeCount = typeCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The third and fourth parameters are TypeCount then number, so new MainNews(url, t, 2, 9)
     * sets TypeCount 2 and number 9.
     */
    public MainNews(String imageUrl, String title, int TypeCount, int number) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.TypeCount = TypeCount;
        this.number = number;

    }
}
