package app.feed.model

/**
 * Contenedor para itinerario de una ruta
 *
 */
data class Itinerary(
    private val name: String,
    val destinations: List<Destination>
) {

    /**
     * Metodo que obtiene el nombre del itinerario
     *
     */
    override fun toString(): String {
        // The name stands in for the itinerary wherever it is rendered as text.
        return name
    }
}
