package com.belreto.en.RallaVikToDo.tigres.model;

/**
 * Pairs a player with a selection flag.
 */
public class PlayerSelection {

    private StartingPlayer2 player;
    private Boolean selected;

    /**
     * The primitive selected is boxed on storage, so getSelected never returns null.
     */
    public PlayerSelection(StartingPlayer2 player, boolean selected) {
        this.player = player;
        this.selected = selected;
    }

    public Boolean getSelected() {
        return selected;
    }

    public StartingPlayer2 getPlayer() {
        return player;
    }
}
