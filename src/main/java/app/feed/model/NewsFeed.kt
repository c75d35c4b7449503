package app.feed.model

/**
 * Contenedor de los valores de una noticia
 *
 */
data class NewsFeed(
    val newsId: Int,
    private val placeId: Int,
    val newsLevel: Int,
    val newsOrder: Int,
    val title: String,
    val content: String,
    private val contentType: String,
    private val date: Long,
    val url: String,
    val background: String,
    val newsPic: String,
    private val template: String
)
