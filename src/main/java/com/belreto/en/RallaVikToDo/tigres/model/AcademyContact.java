/*
 * Holds one academy's contact card as read from JSON. Gson fills five String fields from the keys
 * academia, coordinador, telefono, direccion and email, and the getters hand them back unchanged.
 * A key missing from the JSON leaves its field null.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcademyContact {

    @SerializedName("academia")
    @Expose
    private String academia;

    @SerializedName("coordinador")
    @Expose
    private String coordinator;

    @SerializedName("telefono")
    @Expose
    private String phone;

    @SerializedName("direccion")
    @Expose
    private String address;

    @SerializedName("email")
    @Expose
    private String email;

    public String getAcademia() {
        return academia;
    }

    public String getCoordinator() {
        return coordinator;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        // Labels each value with its JSON key rather than its field name, so a null field prints
        // as the text null inside quotes.
        return "Academia{" +
                "academia='" + academia + '\'' +
                ", coordinador='" + coordinator + '\'' +
                ", telefono='" + phone + '\'' +
                ", direccion='" + address + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
