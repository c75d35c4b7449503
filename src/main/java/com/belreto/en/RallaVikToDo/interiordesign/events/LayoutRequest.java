/*
 * Event object carrying one DesignLayout in a public field set by its constructor.
 */
package com.belreto.en.RallaVikToDo.interiordesign.events;

import com.belreto.en.RallaVikToDo.interiordesign.model.DesignLayout;

public class LayoutRequest {

    public DesignLayout layout;

    public LayoutRequest(DesignLayout layout) {
        this.layout = layout;
    }
}
