/*
 * Holds one feed entry's fields; only data may be null.
 */
package app.feed.model

data class TwitterItem(
    val author: String,
    val description: Description,
    val link: String,
    val publishedDate: Long,
    val title: String,
    val uri: String,
    val data : Data?
)
