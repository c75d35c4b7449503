package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Modelo que representa las credenciales de acceso del usuario.
 * <p>
 * Contiene el alias o identificador de usuario y su PIN de seguridad para autenticación.
 * </p>
 */
public class AliasPin {

    // 1. Campos
    @SerializedName("alias")
    @Expose
    private String alias;

    /**
     * The PIN is held as plain text and is serialized as it is.
     */
    @SerializedName("pin")
    @Expose
    private String pin;

    // 2. Constructores
    public AliasPin(String userAlias, String userPin) {
        // The constructor arguments are named userAlias and userPin, but they map to the "alias"
        // and "pin" keys.
        this.alias = userAlias;
        this.pin = userPin;
    }
}
