package com.belreto.en.RallaVikToDo.model;

/**
 * A client shown in a list: its title and image address.
 */
public class ClientItems {

    private String title;
    private String image;

    public ClientItems(String title, String image) {
        this.title = title;
        this.image = image;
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
