package com.alnobex.bmatchtvplayer.Model;

/**
 * One entry of the "channels", "series" or "movies" array of the get_app answer.
 */
public class CategoryModel {
    private int id;
    private String title;
    private String image;

    public CategoryModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
