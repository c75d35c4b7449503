package com.belreto.en.RallaVikToDo.contactos.model;

/**
 * A contact picked for sharing: name and phone (or e-mail).
 */
public class Contact implements java.io.Serializable {

    private String name;
    private String phone;

    public Contact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }
}
