/*
 * Carries one HomeWrapper in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.model.HomeWrapper;

public class ItemEvent {

    public HomeWrapper item;

    public ItemEvent(HomeWrapper item){
        this.item = item;
    }
}
