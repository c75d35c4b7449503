/*
 * Holder pairing a Document model with a label and two flags, active and enabled, all set once in
 * the constructor. Only the model field is reachable directly within the package; the rest are
 * read through getters.
 */
package com.belreto.en.RallaVikToDo.montos;

import com.belreto.en.RallaVikToDo.documents.model.Document;

public class MountData {
    private String label;
    Document model;
    private boolean active;
    /**
     * The constructor always overwrites the false initializer.
     */
    private boolean enabled = false;

    public MountData(boolean enabled, String lab, Document model,
                     boolean active) {
        this.enabled = enabled;
        this.label = lab;
        this.model = model;
        this.active = active;
    }

    public String getLabel() {
        return label;
    }

    public Document getModel() {
        return model;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
