/*
 * Serializable value object for one amount row: a contact's name and jid, the card id as mountId,
 * limit and amount text, a note, two pins, an alias, and an added flag. Being Serializable lets
 * lists of it travel as Intent extras between AddContactClickListener and SelectContacts.
 */
package com.belreto.en.RallaVikToDo.montos;

import java.io.Serializable;

public class Mount implements Serializable {
    /**
     * mountId, jid and note have no setters, so they are fixed once the object is built.
     */
    private String mountId;
    private String jid;
    private String limit;
    private String amount;
    private String note;
    private String name;
    private String alias;
    private String pin;
    private String pin2;
    /**
     * Set to true for mounts made from a typed code in ConfirmMountClickListener and to false for
     * those picked in SelectContacts.
     */
    private boolean added = false;

    /**
     * The parameter order differs from the field order: name, jid, mountId, limit, amount, note,
     * pin, alias, pin2.
     */
    public Mount(String nombre, String jid, String mountId, String limit, String amount, String note, String pin, String alias, String pin2) {
        this.name = nombre;
        this.limit = limit;
        this.jid = jid;
        this.mountId = mountId;
        this.amount = amount;
        this.note = note;
        this.pin = pin;
        this.alias = alias;
        this.pin2 = pin2;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setAmount(String monto) {
        this.amount = monto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPin2(String pin) {
        this.pin2 = pin;
    }

    public String getMountId() {
        return mountId;
    }

    public String getLimit() {
        return limit;
    }

    public String getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }

    public String getJid() {
        return jid;
    }

    public String getName() {
        return name;
    }

    public String getPin() {
        return pin;
    }

    public String getPin2() {
        return pin2;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public String getAlias() {
        return alias;
    }
}
