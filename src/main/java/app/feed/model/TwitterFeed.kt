package app.feed.model

/**
 * Clase contenedora de una página de twits
 *
 */
data class TwitterFeed(
    val nextPageToken: String,
    val items: ArrayList<TwitterItem>
)
