/*
 * Groups a name, email, phone and address as four public strings, set in that order by the
 * constructor.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

public class BillingInfo {

    public String name;
    public String email;
    public String phone;
    public String address;

    public BillingInfo(String name, String email, String phone, String address) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.address = address;
    }
}
