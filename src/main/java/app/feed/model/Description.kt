package app.feed.model

/**
 * Contenedor de una descripción
 *
 */
data class Description(
    private val type: String,
    private val value: String
)
