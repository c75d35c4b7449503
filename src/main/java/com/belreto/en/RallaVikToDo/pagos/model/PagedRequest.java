package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Clase para estructurar las peticiones paginadas que requieren un alias y paginación
 */
public class PagedRequest {

    // 1. Campos request
    @SerializedName("alias")
    @Expose()
    private String alias;

    @SerializedName("jidUuid")
    @Expose()
    private String jidUuid;

    @SerializedName("page")
    @Expose()
    private Paging page;

    // 2. Constructores

    /**
     * Constructor que inicializa la petición paginada. Por defecto la página es 0 y el
     * tamaño 10.
     *
     * @param alias Identificador del usuario en la API
     */
    public PagedRequest(String alias, String jidUuid) {
        this.alias = alias;
        this.jidUuid = jidUuid;
        // The paging object is always created here, so "page" is never null in the request.
        this.page = new Paging();
    }

    /**
     * It is a non-static inner class, built through its enclosing request. There are no setters,
     * so every request asks for page 0 with size 10.
     */
    public class Paging {
        @SerializedName("page")
        @Expose()
        private int page = 0;

        @SerializedName("size")
        @Expose()
        private int size = 10;
    }

}
