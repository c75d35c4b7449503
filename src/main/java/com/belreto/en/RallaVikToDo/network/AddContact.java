package com.belreto.en.RallaVikToDo.network;

/**
 * Answer to adding a contact; the response text is "SUCCESS" when it was added.
 */
public class AddContact {
    private final String response;

    public AddContact(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
