package app.feed.model

/**
 * Modelo correspondiente a la información
 * de un tag
 *
 */
data class Tag(
    val id: String,
    val expirationDate: String,
    val status: String,
    val balance: Double
)
