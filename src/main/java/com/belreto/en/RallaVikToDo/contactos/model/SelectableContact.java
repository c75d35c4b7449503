/*
 * Mutable contact record for selection lists, holding a name, last name, jid, raw photo bytes and
 * a selected flag that starts false.
 */
package com.belreto.en.RallaVikToDo.contactos.model;

public class SelectableContact {

    String name;
    String lastName;
    String jid;
    private byte[] photo;
    /**
     * The flag starts unselected; outside this package only setSelect changes it.
     */
    boolean select=false;

    public SelectableContact(String name, String lastName, String jid , byte[] photo) {
        this.name = name;
        this.lastName = lastName;
        this.jid = jid;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this contact.
     */
    public byte[] getPhoto() {
        return photo;
    }

    public String getJid() {
        return jid;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
