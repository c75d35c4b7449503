package app.feed.model

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Clase contenedora de las noticias
 *
 */
data class News(
    val title: String,
    val message: String,
    private val date: Long
) {

    /**
     * Obtiene el formato en el que se vera la
     * fecha de la noticia en pantalla
     *
     */
    fun formatDate(): String {

        // The millisecond value is formatted in the device's default time zone, e.g. 0 reads
        // 01/01/1970 in UTC.
        return SimpleDateFormat("dd/MM/yyyy").format(Date(date))
    }

    /**
     * Obtiene el formato con el que se vera el
     * tiempo en el que se publico la noticia
     * en pantalla
     *
     */
    fun formatTime(): String {

        // hh is 12-hour, paired with the aa marker, e.g. "02:05 PM".
        return SimpleDateFormat("hh:mm aa").format(Date(date))
    }
}
