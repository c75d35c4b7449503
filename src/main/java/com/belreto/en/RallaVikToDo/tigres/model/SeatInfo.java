/*
 * Seat record with code, section, row and seat strings under capitalized JSON keys. The fields are
 * filled by Gson or by the setters, and there are no getters, so the values can leave only through
 * serialization.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class SeatInfo {

    /**
     * Gson matches names case-sensitively, so these keys must stay capitalized exactly as the JSON
     * sends them.
     */
    @SerializedName("Codigo")
    @Expose
    @Nullable
    private String codigo;

    @SerializedName("Seccion")
    @Expose
    @Nullable
    private String seccion;

    @SerializedName("Fila")
    @Expose
    @Nullable
    private String fila;

    @SerializedName("Asiento")
    @Expose
    @Nullable
    private String asiento;

    public final void setAsiento(@Nullable String asiento) {
        this.asiento = asiento;
    }

    public final void setCodigo(@Nullable String codigo) {
        this.codigo = codigo;
    }

    public final void setFila(@Nullable String fila) {
        this.fila = fila;
    }

    public final void setSeccion(@Nullable String seccion) {
        this.seccion = seccion;
    }
}
