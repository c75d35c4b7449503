/*
 * EventBus payload that carries a single contact name from a list click to its subscribers.
 */
package com.belreto.en.RallaVikToDo.permisos;

public class ContactNameEvent {

    public String name;

    public  ContactNameEvent(String name){

      this.name=name;

    }
}
