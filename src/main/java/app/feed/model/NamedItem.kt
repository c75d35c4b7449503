package app.feed.model

/**
 * Contenedor para un elemento con nombre
 *
 */
data class NamedItem(
    private val uuid: String,
    private val name: String,
    private val position: Int
) {

    /**
     * Obtiene el nombre del elemento
     *
     */
    override fun toString(): String {

        // Only the name is shown; uuid and position stay out of the display text.
        return name
    }
}
