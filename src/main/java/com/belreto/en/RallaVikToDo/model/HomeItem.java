package com.belreto.en.RallaVikToDo.model;

/**
 * One entry of the home feed: its type id, order, title and message. Read with Gson from the
 * "home" list, or built from the cached control resources.
 */
public class HomeItem {

    private String id;
    private String order;
    private String title;
    private String message;

    public HomeItem(String id, String order, String title, String message) {
        this.id = id;
        this.order = order;
        this.title = title;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
