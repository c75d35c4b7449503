/*
 * Pairs a StartingPlayer with a selected flag. The primitive constructor argument is boxed and
 * there is no setter, so getSelected never returns null.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

public class PlayerSelection {

    private StartingPlayer player;
    private Boolean selected;

    public PlayerSelection(StartingPlayer player, boolean selected) {
        this.player = player;
        this.selected = selected;
    }

    public Boolean getSelected() {
        return selected;
    }

    public StartingPlayer getPlayer() {
        return player;
    }
}
