/*
 * Read-only holder for one history entry's title, image and body strings, keyed in Spanish
 * (titulo, imagen, cuerpo) and filled by Gson.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryItem {

    @SerializedName("titulo")
    @Expose
    private String titulo;
    @SerializedName("imagen")
    @Expose
    private String imagen;
    @SerializedName("cuerpo")
    @Expose
    private String cuerpo;

    public String getCuerpo() {
        return cuerpo;
    }

    public String getImagen() {
        return imagen;
    }

    public String getTitulo() {
        return titulo;
    }

    @Override
    public String toString() {
        // The label reads History rather than HistoryItem, so log searches must use that prefix.
        return "History{" +
                "titulo='" + titulo + '\'' +
                ", imagen='" + imagen + '\'' +
                ", cuerpo='" + cuerpo + '\'' +
                '}';
    }
}
