package com.belreto.en.RallaVikToDo.rallavik.model;

import java.util.List;

/**
 * One order of a table: its cart items, its label (the diner or order name, kept as id) and the
 * note typed for it (kept as name), as the order group request reads them.
 */
public class Order {

    private List<OrderDraft> items;
    private String id;
    private String name;

    public Order(List<OrderDraft> items, String id, String name) {
        this.items = items;
        this.id = id;
        this.name = name;
    }

    public List<OrderDraft> getItems() {
        return items;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
