package app.feed.model

/**
 * Contenedor de un grupo de casetas
 *
 */
data class Booth(
    val header: String,
    val tramos: ArrayList<Toll>
)
