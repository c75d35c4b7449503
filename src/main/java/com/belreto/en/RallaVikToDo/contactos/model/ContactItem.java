package com.belreto.en.RallaVikToDo.contactos.model;

/**
 * A contact of the device shown for picking: name, e-mail and photo.
 */
public class ContactItem {

    private String name;
    private String email;
    private String photo;

    public ContactItem(String name, String email, String photo) {
        this.name = name;
        this.email = email;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }
}
