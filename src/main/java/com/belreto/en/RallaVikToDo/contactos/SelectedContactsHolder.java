/*
 * Wraps the chosen contacts in one Serializable object so they can be passed as a single intent
 * extra. It keeps the list it is given, not a copy.
 */
package com.belreto.en.RallaVikToDo.contactos;

import com.belreto.en.RallaVikToDo.network.ContactApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectedContactsHolder implements Serializable
{
    private ArrayList<ContactApiResponse> selectedContactsArray;

    public SelectedContactsHolder(ArrayList<ContactApiResponse> selectedContactsArray)
    {
        this.selectedContactsArray = selectedContactsArray;
    }

    public ArrayList<ContactApiResponse> getSelectedContactsArray()
    {
        return selectedContactsArray;
    }

    public void setSelectedContactsArray(ArrayList<ContactApiResponse> selectedContactsArray)
    {
        this.selectedContactsArray = selectedContactsArray;
    }
}
