package com.belreto.en.RallaVikToDo.events;

/**
 * Asks a list screen to drop the item at a position; type tells which list.
 */
public class ItemUpdateEvent {

    private int position;
    private String name;
    private int type;

    public ItemUpdateEvent(int position, String name, int type) {
        this.position = position;
        this.name = name;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
