package com.belreto.en.RallaVikToDo.interiordesign.model;

/**
 * State of one table of a design: its table, place, whether it is occupied and its zone.
 */
public class DesignLayout {

    private String tableId;
    private String placeId;
    private boolean occupied;
    private int zoneId;

    public DesignLayout(String tableId, String placeId, boolean occupied, int zoneId) {
        this.tableId = tableId;
        this.placeId = placeId;
        this.occupied = occupied;
        this.zoneId = zoneId;
    }

    public String getTableId() {
        return tableId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public boolean isOccupied() {
        return occupied;
    }

    public int getZoneId() {
        return zoneId;
    }
}
