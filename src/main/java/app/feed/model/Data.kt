package app.feed.model

/**
 * Clase contenedora de información multimedia
 *
 */
data class Data(
    val text: String,
    val media: String
)
