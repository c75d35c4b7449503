/*
 * Holds a list of contact API responses in one Serializable object, so the whole list can travel
 * wherever a single serializable value is accepted.
 */
package com.belreto.en.RallaVikToDo.contactos;

import com.belreto.en.RallaVikToDo.network.ContactApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactListWrapper implements Serializable {
    public ArrayList<ContactApiResponse> list;

    public ContactListWrapper(ArrayList<ContactApiResponse> list) {
        this.list = list;
    }
}
