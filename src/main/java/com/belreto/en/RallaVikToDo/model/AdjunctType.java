package com.belreto.en.RallaVikToDo.model;

/**
 * An attachment type as listed for picking: its name and icon drawable.
 */
public class AdjunctType {

    private String name;
    private int iconRes;

    public AdjunctType(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
