/*
 * Carries one url string in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.events;

public class UrlEvent {
    public String url;
    public UrlEvent(String url){
        this.url = url;
    }
}
