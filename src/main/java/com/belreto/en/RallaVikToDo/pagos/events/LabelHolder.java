/*
 * Wraps a label string that is set once in the constructor and read only through getLabel.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

public class LabelHolder {

    private String label;

    public LabelHolder( String label) {
        this.label = label;
    }

    public String getLabel() { return this.label; }
}
