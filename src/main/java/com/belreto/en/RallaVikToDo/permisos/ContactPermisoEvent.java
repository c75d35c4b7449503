/*
 * EventBus payload that pairs a contact name with the weekday permission bitmask computed for that
 * contact.
 */
package com.belreto.en.RallaVikToDo.permisos;

public class ContactPermisoEvent {

    public int permissions;
    public String contactName;

    public  ContactPermisoEvent(int permissions,String contactName){

        this.permissions=permissions;
        this.contactName=contactName;
    }

}
