/*
 * Carries one label string, fixed at construction and read back through getLabel.
 */
package com.belreto.en.RallaVikToDo.events;

public class LabelEvent {
    private String label;
    public LabelEvent(String label){
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
