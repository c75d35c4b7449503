package app.feed.model

/**
 * Contenedor de la información de una caseta
 *
 */
data class Toll(
    val title: String,
    val price: String,
    val icon: String,
    val type: String
)
