/*
 * Plain holder that pairs a permission id and a numeric value with a display label.
 */
package com.belreto.en.RallaVikToDo.permisos;

public class PermisoItem {
    public int id;
    public int value;

    public String label;

    public PermisoItem(int id, int value, String label) {
        this.id = id;
        this.value = value;
        this.label = label;
    }
}
