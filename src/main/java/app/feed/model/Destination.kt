package app.feed.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Contenedor para destino
 *
 */
data class Destination(

    private val name: String,
    private val content: String,
    private val url: String
) {

    fun parseContent(): Content {
        // Gson fills Content reflectively; missing "costo" or "distancia" leave 0.0, while missing
        // "tiempo" or "casetas" leave the lateinit fields unset and throw on read.
        return Gson().fromJson(content, Content::class.java)
    }

    /**
     * Being inner, each Content is tied to the Destination instance that produced it.
     */
    inner class Content {
        /**
         * Obtiene el costo de la ruta
         *
         */
        @SerializedName("costo")
        var cost: Double = 0.0

            private set

        /**
         * Obtiene la distancia definida entre un destino
         * y otro
         *
         */
        @SerializedName("distancia")
        var distance: Double = 0.0

            private set

        /**
         * Obtiene el tiempo aproximado entre un destino
         * y otro
         *
         */
        @SerializedName("tiempo")
        lateinit var time: String

            private set

        /**
         * Obtiene las casetas que se deben de cruzar
         * durante el tramo
         *
         */
        @SerializedName("casetas")
        lateinit var tollBooths: ArrayList<String>

            private set

    }

    /**
     * Obtiene el nombre del destino
     *
     */
    override fun toString(): String {
        // The name serves as the display text wherever a Destination is shown as a string.
        return name
    }
}
